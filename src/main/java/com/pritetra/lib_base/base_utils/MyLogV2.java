/*
 * Debug-only logging helpers. Every method checks the shared static flag debug and, when it is
 * set, writes the message to Android's log at debug, info or error level. Apart from d(logTag,
 * tag), each method uses a fixed tag chosen by its area, such as base_net or base_download. While
 * the flag is false nothing is logged.
 */
package com.pritetra.lib_base.base_utils;

import android.util.Log;

public class MyLogV2 {
    /**
     * Starts as false, so nothing is logged until other code sets it to true. It is read on every
     * call, so a change takes effect at once.
     */
    public static boolean debug;

    /**
     * The only variant whose log tag comes from the caller; its second parameter is the message.
     */
    public static void d(String logTag, String tag) {
        if (MyLogV2.debug) {
            // Concatenating with an empty string turns a null message into the text null instead
            // of passing null to Log.
            Log.d(logTag, "" + tag);
        }
    }

    public static void d(String tag) {
        if (MyLogV2.debug) {
            // With no tag argument, messages go under lrmutils.
            Log.d("lrmutils", "" + tag);
        }
    }


    public static void d_general(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_general", "" + tag);
        }
    }

    public static void e_general(String tag) {
        if (MyLogV2.debug) {
            Log.e("base_general", "" + tag);
        }
    }

    public static void d_net(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_net", "" + tag);
        }
    }
    public static void e_net(String tag) {
        if (MyLogV2.debug) {
            Log.e("base_net", "" + tag);
        }
    }
    public static void i_net(String tag) {
        if (MyLogV2.debug) {
            Log.i("base_net", "" + tag);
        }
    }

    public static void d_im(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_im", "" + tag);
        }
    }

    public static void e_im(String tag) {
        if (MyLogV2.debug) {
            Log.e("base_im", "" + tag);
        }
    }

    public static void d_push(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_push", "" + tag);
        }
    }

    public static void d_jpush(String tag) {
        if (MyLogV2.debug) {
            // Unlike the other area helpers, this one logs under JPush, with no base_ prefix.
            Log.d("JPush", "" + tag);
        }
    }

    public static void d_channel(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_channel", "" + tag);
        }
    }

    public static void i_picasso(String tag) {
        if (MyLogV2.debug) {
            Log.i("base_picasso", "" + tag);
        }
    }

    public static void e_picasso(String tag) {
        if (MyLogV2.debug) {
            Log.e("base_picasso", "" + tag);
        }
    }

    public static void i_h5(String tag) {
        if (MyLogV2.debug) {
            Log.i("base_h5", "" + tag);
        }
    }

    public static void d_temp(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_temp", "" + tag);
        }
    }

    public static void d_download(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_download", "" + tag);
        }
    }

    public static void i_download(String tag) {
        if (MyLogV2.debug) {
            Log.i("base_download", "" + tag);
        }
    }

    public static void e_download(String tag) {
        if (MyLogV2.debug) {
            Log.e("base_download", "" + tag);
        }
    }

    public static void d_suffix(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_suffix", "" + tag);
        }
    }

    public static void d_location(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_location", "" + tag);
        }
    }

    public static void d_permission(String tag) {
        if (MyLogV2.debug) {
            Log.d("base_permission", "" + tag);
        }
    }

}
