/*
 * Builds a greenDAO schema describing five tables and writes the generated entity and DAO sources
 * into the project's source tree. main creates the schema and lets each add* helper register one
 * entity on it. Only after that does it call generateAll, so every entity must be added before
 * generation starts. Each helper gives its entity an autoincrement id plus one non-null unique
 * string key. The article, topic and video entities share the same column layout, while the QA
 * entity keys on ordernumber, keeps aid as an ordinary column and has no content_type.
 */
package com.torlavel;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

/**
 * 数据库bean生成器
 */
public class DaoBeanGenerator {
    
    public static void main(String[] args) {
    	try {
            // The first argument is the schema version written into the generated code, and the
            // second is the Java package the generated classes go into.
            Schema schema = new Schema(3, "greenDaoBean");
            addHttpBean(schema);
            addLocalArticleBean(schema);
            addLocalTopicBean(schema);
            addLocalVideoBean(schema);
            addLocalQaBean(schema);


            //自动生成java代码到src/main/java下面
            new DaoGenerator().generateAll(schema, "./src/main/java");
        }
        catch (Exception e) {
            // Any failure is only printed, so main returns normally and nothing else signals that
            // sources are missing; the output path is relative to the working directory, so the
            // generator must run from the module root.
            e.printStackTrace();
        }
    }

    private static void addHttpBean(Schema schema) {
        Entity userBean = schema.addEntity("HttpBean");

        userBean.addIdProperty().autoincrement();
        userBean.addStringProperty("url").notNull().unique();
        userBean.addStringProperty("result");
    }
    private static void addLocalArticleBean(Schema schema) {
        Entity userBean = schema.addEntity("LocalArticleBean");

        userBean.addIdProperty().autoincrement();
        // notNull plus unique makes aid the row key, so inserting a second row with the same aid
        // fails.
        userBean.addStringProperty("aid").notNull().unique();
        userBean.addStringProperty("content");
        userBean.addBooleanProperty("iscollection");
        userBean.addBooleanProperty("islike");
        userBean.addStringProperty("collectionnum");
        userBean.addStringProperty("likenum");
        userBean.addIntProperty("content_type");
        userBean.addLongProperty("mytime");
    }
    
    private static void addLocalTopicBean(Schema schema) {
        Entity userBean = schema.addEntity("LocalTopicBean");

        userBean.addIdProperty().autoincrement();
        userBean.addStringProperty("aid").notNull().unique();
        userBean.addStringProperty("content");
        userBean.addBooleanProperty("iscollection");
        userBean.addBooleanProperty("islike");
        userBean.addStringProperty("collectionnum");
        userBean.addStringProperty("likenum");
        userBean.addIntProperty("content_type");
        userBean.addLongProperty("mytime");
    }

    private static void addLocalVideoBean(Schema schema) {
        Entity userBean = schema.addEntity("LocalVideoBean");

        userBean.addIdProperty().autoincrement();
        userBean.addStringProperty("aid").notNull().unique();
        userBean.addStringProperty("content");
        userBean.addBooleanProperty("iscollection");
        userBean.addBooleanProperty("islike");
        userBean.addStringProperty("collectionnum");
        userBean.addStringProperty("likenum");
        userBean.addIntProperty("content_type");
        userBean.addLongProperty("mytime");
    }

    private static void addLocalQaBean(Schema schema) {
        Entity userBean = schema.addEntity("LocalQaBean");

        userBean.addIdProperty().autoincrement();
        // Here the order number, not aid, is the unique key, so several QA rows may share one aid.
        userBean.addStringProperty("ordernumber").notNull().unique();
        userBean.addStringProperty("aid");
        userBean.addStringProperty("content");
        userBean.addBooleanProperty("iscollection");
        userBean.addBooleanProperty("islike");
        userBean.addStringProperty("collectionnum");
        userBean.addStringProperty("likenum");
        userBean.addLongProperty("mytime");
    }


}
