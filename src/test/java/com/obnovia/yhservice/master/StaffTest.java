/*
 * Exercises the master's staff tab under Robolectric against TestServer. setUp logs in as MASTER,
 * opens the employee tab and keeps its list in staff. answer clicks a row's button, presses a
 * button of the latest dialog and waits for the row's status text. logsIn calls ApiModel.login
 * directly and waits for the handler, so account changes are checked from the server's answers.
 * The switch test instead checks the next started activity and the stored show mode.
 */
package com.obnovia.yhservice.master;

import static com.obnovia.yhservice.master.MasterScreens.click;
import static com.obnovia.yhservice.master.MasterScreens.column;
import static com.obnovia.yhservice.master.MasterScreens.eventually;
import static com.obnovia.yhservice.master.MasterScreens.home;
import static com.obnovia.yhservice.master.MasterScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.ServiceUserLoginReq;
import com.obnovia.yhservice.constants.ShowMode;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The staff tab: the station's workers by audit state, audit, dimission, password reset, switch back. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /**
     * Replaced in the pull-up test by a home built inside TestServer.whileDown, so it is a field
     * that the lambda can assign.
     */
    private MasterHomeActivity home;
    /**
     * Read again whenever home is rebuilt, since it belongs to that activity.
     */
    private ListView staff;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.MASTER);
        home = home();
        click(home, R.id.tab_employee);
        // Looked up after click, which has already settled the tab's first answers.
        staff = home.findViewById(R.id.lv);
    }

    /**
     * row throws AssertionError when no row shows the name, which eventually in answer treats as
     * not yet.
     */
    private String status(String name) {
        return ((TextView) row(staff, name).findViewById(R.id.tv_employ_status)).getText().toString();
    }

    /** Clicks the row's button, then the dialog's button (yes / no), until the row shows the status. */
    private void answer(String name, int button, int dialogButton, String status) {
        // Waits for all six seeded workers so that row can find the name; unlike
        // MasterScreens.rows, this count includes any header views.
        eventually(6, () -> staff.getAdapter().getCount());
        row(staff, name).findViewById(button).performClick();
        // The dialog button is found by id in the latest dialog, so R.id.yes and R.id.no choose
        // between the two outcomes.
        ShadowDialog.getLatestDialog().findViewById(dialogButton).performClick();
        eventually(status, () -> status(name));
    }

    /** Whether the server lets the phone number log in with the password. */
    private static boolean logsIn(String tel, String password) {
        ServiceUserLoginReq req = new ServiceUserLoginReq();
        req.userTel = tel;
        req.userPassword = password;
        // A one-slot array lets the anonymous handler hand back its result; null means no answer
        // has come yet.
        Boolean[] ok = new Boolean[1];
        new ApiModel().login(req, new ResultHandler<LoginUserInfo>() {
            @Override
            protected void onSuccess(LoginUserInfo data) {
                ok[0] = true;
            }

            @Override
            protected void onFailed(String code, String message) {
                ok[0] = false;
            }
        });
        // waitFor returns once either callback has run; ok[0] is true after onSuccess and false
        // after onFailed.
        TestServer.waitFor(() -> ok[0] != null);
        return ok[0];
    }

    @Test
    public void workersAreListedByAuditState() {
        // The names are compared in adapter order, six in all across every audit state.
        eventually(Arrays.asList("张站长", "李师傅", "王师傅", "赵明", "钱亮", "孙强"), () -> column(staff, R.id.tv_employ_name));
        assertEquals("维修工作中", status("李师傅"));
        assertEquals("待审核", status("赵明"));
        assertEquals("未通过审核", status("钱亮"));
        assertEquals("已离职", status("孙强"));
        // An awaiting worker can be audited, but its dimission view is disabled.
        assertTrue(row(staff, "赵明").findViewById(R.id.ll_auditUser).isEnabled());
        assertFalse(row(staff, "赵明").findViewById(R.id.ll_dimission).isEnabled());
    }

    @Test
    public void aStaffListThatFailedToLoadIsPulledUpToItsFirstPage() {
        // home() runs inside whileDown, so the later staff list has no rows until pullUp loads it.
        TestServer.whileDown(() -> home = home());
        click(home, R.id.tab_employee);
        staff = home.findViewById(R.id.lv);
        TestServer.pullUp(staff);
        eventually(Arrays.asList("张站长", "李师傅", "王师傅", "赵明", "钱亮", "孙强"), () -> column(staff, R.id.tv_employ_name));
    }

    @Test
    public void anAwaitingWorkerIsPassed() {
        // Passing moves 赵明 to 未接单, and the phone 13800000004 can then log in with the shared
        // password.
        answer("赵明", R.id.ll_auditUser, R.id.yes, "未接单");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("13800000004", TestServer.PASSWORD));
    }

    @Test
    public void anAwaitingWorkerIsRejected() {
        // Rejecting shows 未通过审核, and the same phone and password are refused.
        answer("赵明", R.id.ll_auditUser, R.id.no, "未通过审核");
        assertFalse(logsIn("13800000004", TestServer.PASSWORD));
    }

    /** Every active worker of the seed still holds open tasks, so a newly passed one leaves. */
    @Test
    public void aWorkerIsDimissioned() {
        // 赵明 is passed first because dimission is disabled while a worker awaits audit.
        answer("赵明", R.id.ll_auditUser, R.id.yes, "未接单");
        answer("赵明", R.id.ll_dimission, R.id.yes, "已离职");
        assertFalse(logsIn("13800000004", TestServer.PASSWORD));
    }

    /** Opens 李师傅's reset-password dialog and confirms it with the text. */
    private Dialog resetPassword(String password) {
        // Same wait as answer, so row finds 李师傅.
        eventually(6, () -> staff.getAdapter().getCount());
        row(staff, "李师傅").findViewById(R.id.ll_resetPwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_new_password)).setText(password);
        // The dialog is returned so that a caller can check whether it is still showing after a
        // refused reset.
        dialog.findViewById(R.id.yes).performClick();
        return dialog;
    }

    @Test
    public void aPasswordIsReset() {
        // The spaces around 654321 do not end up in the password, because the bare 654321 logs in
        // afterwards.
        resetPassword(" 654321 ");
        eventually("重置成功", ShadowToast::getTextOfLatestToast);
        assertTrue(logsIn(TestServer.WORKER, "654321"));
    }

    @Test
    public void anEmptyPasswordIsRefused() {
        Dialog dialog = resetPassword("");
        // The toast is read at once because the empty check does not need a server answer.
        assertEquals("重置密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The dialog stays open and the old password still works, so nothing was reset.
        assertTrue(logsIn(TestServer.WORKER, TestServer.PASSWORD));
    }

    @Test
    public void theMasterSwitchesBackToTheWorkersSide() {
        // The switch starts HomeActivity, stores ShowMode.SERVICE and finishes the master home.
        click(home, R.id.ll_switch_master);
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ShowMode.SERVICE.getType(), StorageUtils.getShowMode());
        assertTrue(home.isFinishing());
    }
}
