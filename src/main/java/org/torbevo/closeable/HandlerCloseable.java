/*
 * Clears pending work from a weakly held Handler on close; a null token removes every callback and
 * message.
 */
package org.torbevo.closeable;

import android.os.Handler;

/**
 * Description:
 * 处理Handler泄露
 */

public class HandlerCloseable extends Closesable<Handler> {
    public HandlerCloseable(Handler handler) {
        super(handler);
    }

    @Override
    public void closeMe(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
