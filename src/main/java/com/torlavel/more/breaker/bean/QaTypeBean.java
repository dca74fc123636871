/*
 * Models the quick-question form reply. The other object holds the user's remaining free-ask count
 * and voucher count as ints, and type lists the selectable question types. Each TypeBean also has
 * a checked flag with a getter but no setter.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 快速提问类型 c/order.create.desc
 */
public class QaTypeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OtherBean other;
        private List<TypeBean> type;

        public OtherBean getOther() {
            return other;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public static class OtherBean {
            private int ask_num;//剩余免费提问次数
            private int answer_voucher;//问答券

            /**
             * As an int, an unassigned value reads as 0, which looks the same as having none left.
             */
            public int getAsk_num() {
                return ask_num;
            }

            public int getAnswer_voucher() {
                return answer_voucher;
            }
        }

        public static class TypeBean {
            private String id;
            private String title;
            /**
             * With no setter here, this flag stays false unless it is filled from outside the
             * class.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
