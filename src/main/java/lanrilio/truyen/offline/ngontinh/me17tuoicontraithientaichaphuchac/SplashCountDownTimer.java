package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

public class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity splashActivity;

    public SplashCountDownTimer(SplashActivity splashActivity, long milisecondsInFuture, long countDownInterval) {
        super(milisecondsInFuture, countDownInterval);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Kiểm tra ứng dụng có phải là MyApplication hay không
        Application application = splashActivity.getApplication();
        // With any other Application class, the app skips the ad and goes straight to
        // MainActivity.
        if (!(application instanceof MyApplication)) {
            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            // Nếu không phải, chuyển tiếp đến MainActivity
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
            return; // Thoát sớm nếu không thể ép kiểu
        }

        MyApplication myApplication = (MyApplication) application;

        // showAdIfAvailable calls this on every path: no ad, flag or cooldown blocking, dismissal,
        // or failure to show. MainActivity therefore always opens.
        MyApplication.OnShowAdCompleteListener onShowAdCompleteListener = () -> {
            // Chạy code không liên quan đến quảng cáo.
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
        };
        myApplication.appOpenAdManager.showAdIfAvailable(splashActivity, onShowAdCompleteListener);
    }
}
