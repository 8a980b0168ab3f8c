// Stand-in for JCommonService of the JPush/JCore Android SDK (not served by any registry): a plain
// Service that com.obnovia.yhservice.push.PushService extends; it does no push work.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Common push service base. It can be registered and started; binding is not supported.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
