/*
 * Calls ApiModel with a Recorder handler against TestServer and checks which callbacks fired, in
 * what order and with what values. Recorder appends a word per callback to one StringBuilder, and
 * await holds the test until that text ends with finish. Every assertion therefore runs after the
 * whole call has come back. The login helper sends the worker's phone with a chosen password;
 * other tests stop the server or present a stored login the server does not accept.
 */
package com.obnovia.yhservice.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obnovia.networker.callback.ResultCode;
import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.api.domain.request.ServiceUserLoginReq;
import com.obnovia.yhservice.api.domain.request.TaskOrderReq;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.model.LoginUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every call comes back through ResultHandler: onStart, then onSuccess or onFailed, then onFinish. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelTest {

    /** Records the callbacks in the order they come. */
    static class Recorder<T> extends ResultHandler<T> {
        /**
         * Word order here is the callback order, and assertions compare the whole string, for
         * example start success finish.
         */
        final StringBuilder calls = new StringBuilder();
        T data;
        String code;
        String message;

        @Override
        public void onStart() {
            calls.append("start ");
        }

        @Override
        protected void onSuccess(T data) {
            this.data = data;
            calls.append("success ");
        }

        @Override
        protected void onFailed(String code, String message) {
            this.code = code;
            this.message = message;
            calls.append("failed ");
        }

        @Override
        public void onFinish() {
            calls.append("finish");
        }

        /**
         * Only onFinish appends finish, so the wait ends on the call's last callback.
         */
        Recorder<T> await() {
            TestServer.waitFor(() -> calls.toString().endsWith("finish"));
            return this;
        }
    }

    @Before
    public void setUp() {
        TestServer.start();
    }

    private Recorder<LoginUserInfo> login(String password) {
        ServiceUserLoginReq req = new ServiceUserLoginReq();
        req.userTel = TestServer.WORKER;
        req.userPassword = password;
        Recorder<LoginUserInfo> recorder = new Recorder<>();
        new ApiModel().login(req, recorder);
        return recorder.await();
    }

    @Test
    public void successGivesTheServersData() {
        Recorder<LoginUserInfo> recorder = login(TestServer.PASSWORD);
        assertEquals("start success finish", recorder.calls.toString());
        assertEquals("SU0002", recorder.data.userNo);
    }

    @Test
    public void refusalGivesItsCodeAndMessage() {
        Recorder<LoginUserInfo> recorder = login("wrong");
        assertEquals("start failed finish", recorder.calls.toString());
        // A refused login still ends in onFailed, carrying the server's code 500 and its message.
        assertEquals("500", recorder.code);
        assertEquals(true, recorder.message.contains("密码"));
    }

    @Test
    public void networkFailureIsReported() {
        // With the server stopped the request cannot connect, so the code is the library's
        // NET_WORK_FAILED rather than one from the server.
        TestServer.stop();
        Recorder<LoginUserInfo> recorder = login(TestServer.PASSWORD);
        assertEquals("start failed finish", recorder.calls.toString());
        assertEquals(ResultCode.NET_WORK_FAILED, recorder.code);
    }

    @Test
    public void unLoginClearsTheStoredLogin() {
        // The server answers SU9999 with UN_LOGIN_CODE, and that answer must also drop the stored
        // login from RunningContext.
        LoginUserInfo stale = new LoginUserInfo();
        stale.userNo = "SU9999";
        RunningContext.setsLoginUserInfo(stale);
        TaskOrderReq req = new TaskOrderReq();
        req.userNo = stale.userNo;
        req.pageNum = 1;
        req.pageSize = 10;
        Recorder<TaskOrderRes> recorder = new Recorder<>();
        new ApiModel().queryTaskOrder(req, recorder);
        recorder.await();
        assertEquals(ResultCode.UN_LOGIN_CODE, recorder.code);
        assertNull(RunningContext.getsLoginUserInfo());
    }
}
