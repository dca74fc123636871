/*
 * Qiniu upload token plus the download domain prefixed to uploaded keys.
 */
package car.more.worse.utils;

public class Token{
    public String token;
    public String domain; //七牛图片下载域名
}
