package moudle.cj.common.app;

import android.app.Application;

import com.alibaba.sdk.android.oss.OSS;

import io.reactivex.Observable;

/**
 * The application the common code reaches through CommonModule. The app's Application extends it
 * and supplies the OSS clients; onCreate registers it with CommonModule.
 */
public abstract class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonModule.init(this);
    }

    /**
     * Creates the default OSS client (getOss() and getOssOld() return it afterwards) and
     * completes when it is ready.
     */
    public abstract Observable<Object> initOss();

    /**
     * Creates the client for the given temporary credentials (getOss() returns it afterwards) and
     * completes when it is ready.
     */
    public abstract Observable<Object> initOssNew(String accessKeyId, String accessKeySecret, String securityToken, String endpoint);

    public abstract OSS getOss();

    public abstract OSS getOssOld();
}
