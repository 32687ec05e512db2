/*
 * Runs BaseAppObserver against synchronous Observables and checks its two side effects: showError
 * calls counted by a recording view, and LogOutEvent posts caught by a recorder on the default
 * EventBus. Observable.just and Observable.error emit on the subscribing thread, and a default
 * @Subscribe method runs on the posting thread, so each assertion can follow subscribeWith
 * directly. JUnit builds a fresh instance per test, so both counts start empty.
 */
package moudle.cj.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import moudle.cj.common.Constants;
import moudle.cj.common.TestCommonApplication;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.event.LogOutEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestCommonApplication.class)
public class BaseAppObserverTest {
    private final RecordingView view = new RecordingView();
    private final LogOutRecorder logOuts = new LogOutRecorder();

    @Before
    public void setUp() {
        // The default EventBus is process-wide, so the recorder is registered here before any
        // subscription and unregistered in tearDown, or it would outlive its test.
        EventBus.getDefault().register(logOuts);
        // Static, so it outlives this test unless tearDown puts it back to false.
        Constants.IS_SHOW_BLOCK_REMIND = true;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(logOuts);
        Constants.IS_SHOW_BLOCK_REMIND = false;
    }

    private static BaseNoResultResponse response(String json) {
        return new Gson().fromJson(json, BaseNoResultResponse.class);
    }

    @Test
    public void successReachesOnNextAndLeavesTheViewAlone() {
        List<BaseNoResultResponse> received = new ArrayList<>();
        // super.onNext runs first so the base handling of a code 200 reply still happens; the
        // reply must then arrive exactly once, with no error page and no logout.
        Observable.just(response("{\"code\":200,\"message\":\"ok\"}")).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(view) {
            @Override
            public void onNext(BaseNoResultResponse r) {
                super.onNext(r);
                received.add(r);
            }
        });
        assertEquals(1, received.size());
        assertEquals(0, view.errors);
        assertTrue(logOuts.events.isEmpty());
    }

    @Test
    public void lostSessionAnswerLogsTheUserOut() {
        // Code 203 logs out whatever the message, and code 1 does so with the not-logged-in
        // message, which gives two events.
        Observable.just(response("{\"code\":203,\"message\":\"x\"}")).subscribeWith(new BaseAppObserver<>(view));
        Observable.just(response("{\"code\":1,\"message\":\"Sorry, you are not logged in\"}")).subscribeWith(new BaseAppObserver<>(view));
        assertEquals(2, logOuts.events.size());
        // Another server error is left to the caller: no logout, no error page.
        Observable.just(response("{\"code\":500,\"message\":\"busy\"}")).subscribeWith(new BaseAppObserver<>(view));
        assertEquals(2, logOuts.events.size());
        assertEquals(0, view.errors);
    }

    @Test
    public void failedRequestShowsTheErrorPageUnlessSilent() {
        Observable.<BaseNoResultResponse>error(new IOException("no network")).subscribeWith(new BaseAppObserver<>(view));
        assertEquals(1, view.errors);
        // Passing false as the second argument keeps the error page hidden for this failure, so
        // the count stays at 1.
        Observable.<BaseNoResultResponse>error(new IOException("no network")).subscribeWith(new BaseAppObserver<>(view, false));
        assertEquals(1, view.errors);
        // A request made without a screen fails quietly.
        Observable.<BaseNoResultResponse>error(new IOException("no network")).subscribeWith(new BaseAppObserver<>(null));
        assertEquals(1, view.errors);
        // A network failure is not taken as a lost session.
        assertTrue(logOuts.events.isEmpty());
    }

    public static class LogOutRecorder {
        final List<LogOutEvent> events = new ArrayList<>();

        @Subscribe
        public void onLogOut(LogOutEvent event) {
            events.add(event);
        }
    }

    static class RecordingView implements BaseView {
        int errors;

        @Override
        public void showLoading() {
        }

        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError() {
            errors++;
        }

        @Override
        public void showNormal() {
        }

        @Override
        public void reload() {
        }
    }
}
