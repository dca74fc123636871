// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (push SDK, not on Maven Central).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means the alias/tags were set on the push server. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
