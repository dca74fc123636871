/*
 * Receives pushed client events: incoming and sent messages, being kicked off, connection changes
 * and network loss.
 */
package ayo.im;

import ayo.im.msg.IMMessage;

public interface IMCallback {

    void onReceived(IMMessage msg);

    void onSend(IMMessage msg);

    void onKickoff();

    void onConnected();

    void onDisConnected(Exception e);

    void onNetChanged();

    void onNetOff();
}
