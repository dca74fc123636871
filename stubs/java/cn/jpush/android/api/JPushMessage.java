// Stand-in for JPush's cn.jpush.android.api.JPushMessage (push SDK, not on Maven Central): the result of a tag,
// alias or mobile number operation. The push service is not rebuilt, so none is ever made (see JPushMessageReceiver).
package cn.jpush.android.api;

public class JPushMessage {
}
