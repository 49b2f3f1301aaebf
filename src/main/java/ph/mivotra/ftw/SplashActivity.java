/*
 * Shows the splash layout without a title bar, then starts a Timer with period 3000 once creation
 * is done; when it fires, onTimeOut opens MainActivity, closes the splash and applies the custom
 * transition.
 */
package ph.mivotra.ftw;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.belrifen.dev.BaseActivity;
import com.belrifen.dev.listeners.TimerListener;
import com.belrifen.dev.wrappers.DebugLog;
import com.belrifen.dev.wrappers.Timer;

public class SplashActivity extends BaseActivity implements TimerListener {

    private Timer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mTimer = new Timer(3000, this, -1);
        mTimer.startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimer is set only in onPostCreate, so this relies on that having run.
        if (mTimer.isRunning()) {
            mTimer.stopTimer();
        }
    }

    public void onTimeOut(int period, int timerId) {
        DebugLog.w(this, "onTimeOut" + " period:" + period + "|timerId:" + timerId + "***");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
        // Takes effect only right after startActivity or finish.
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

}
