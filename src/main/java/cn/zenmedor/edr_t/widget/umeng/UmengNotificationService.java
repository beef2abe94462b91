/*
 * Extends Umeng's UmengMessageService with an empty onMessage, so the intents it receives are
 * ignored.
 */
package cn.zenmedor.edr_t.widget.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) { }
}
