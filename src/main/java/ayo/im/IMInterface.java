/*
 * Contract for the IM client: init supplies the server host, port, domains and the IMCallback for
 * pushed events, and each account or send operation reports its result through an ActionCallback.
 */
package ayo.im;

import android.app.Application;

import ayo.im.msg.IMMessage;

public interface IMInterface {
    public void init(Application app, String host, int port, String domain, String roominDomain, IMCallback callback);

    public void regist(String u, String p, ActionCallback callback);

    public void login(String u, String p, ActionCallback callback);

    public void connect(ActionCallback callback);

    public void sendMessage(IMMessage msg, ActionCallback callback);

    public void logout(String u, ActionCallback callback);

}
