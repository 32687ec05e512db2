package moudle.cj.common;

import com.alibaba.sdk.android.oss.OSS;

import io.reactivex.Observable;

import moudle.cj.common.app.CommonApplication;

/**
 * The application for the common module's tests: registers itself with CommonModule as the app's
 * Application does; it has no OSS clients.
 */
public class TestCommonApplication extends CommonApplication {

    @Override
    public Observable<Object> initOss() {
        return Observable.empty();
    }

    @Override
    public Observable<Object> initOssNew(String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        return Observable.empty();
    }

    @Override
    public OSS getOss() {
        return null;
    }

    @Override
    public OSS getOssOld() {
        return null;
    }
}
