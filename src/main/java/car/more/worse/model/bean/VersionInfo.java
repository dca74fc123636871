/*
 * Update info bean; version and download_url are strings, and the flags are ints.
 */
package car.more.worse.model.bean;

public class VersionInfo {

    public String version;  //当前的版本号
    public String download_url; //下载路径
    public String description;
    public int is_newest;   //1 最新版本
    public int is_force;    //1 强制更新
}
