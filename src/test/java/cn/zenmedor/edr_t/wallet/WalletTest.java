/*
 * Drives the wallet screens as teacher 1 or teacher 2 against the server. Each test logs in, opens
 * a screen through open, and waits with waitFor until an asynchronous load has filled a view. It
 * then taps through the screen and checks the shown text, the next started activity and, after a
 * withdrawal, the log the server returns through data. Expected amounts are read from the same
 * server replies and formatted with money, so most checks follow the seeded data rather than fixed
 * numbers. Buttons guarded against quick repeats are pressed with tapSlowly.
 */
package cn.zenmedor.edr_t.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankAddCardActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankBalanceActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankCardListActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankCashOutActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankCashOutRecordListActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.MineWalletActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.adapter.BankCardAdapter;
import cn.zenmedor.edr_t.modules.personal.wallet.adapter.BankCashOutRecordAdapter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;
import cn.zenmedor.edr_t.utils.PrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11, 12 and 15: wallet overview, balance, withdrawing and the cash-out records. */
public class WalletTest extends ScreenTestBase {

    /**
     * Two decimals with a dot separator under Locale.CHINA, e.g. 88.0 gives "88.00" and 100.5
     * gives "100.50", matching how the screens show money.
     */
    private static String money(double amount) {
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    /**
     * Taps the view, then compares the class name of the next started intent's component with cls.
     */
    private static void assertStarted(Class<?> cls, View v) {
        tap(v);
        assertEquals(cls.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overviewShowsTheWalletAndOpensBalanceCardsAndRecords() throws Exception {
        login(1);
        // Read from the server before the screen opens, so the expected count and balance come
        // from the same data the test seeded.
        JsonObject wallet = data("/teacher/wallet/myWAallet", 1).getAsJsonObject();
        MineWalletActivity a = open(MineWalletActivity.class, null);
        // The shown count is the number plus "笔", e.g. 3 gives "3笔"; the field name cash_out_unm
        // is used as the server sends it.
        String count = wallet.get("cash_out_unm").getAsInt() + "笔";
        waitFor("the wallet", () -> count.equals(text(a, R.id.tv_cash_num)));
        assertEquals("我的钱包", text(a, R.id.tv_title));
        // The balance stays masked as "****" while the OPEN_EYE preference is not set.
        assertEquals("****", text(a, R.id.tv_balance_money));

        assertStarted(BankBalanceActivity.class, a.findViewById(R.id.layout_wallet_balance));
        assertStarted(BankCashOutRecordListActivity.class, a.findViewById(R.id.item_cash_out));
        assertStarted(BankCashOutRecordListActivity.class, a.findViewById(R.id.tv_menu));
        tap(a.findViewById(R.id.item_card));
        Intent cards = nextStartedActivity();
        assertEquals(BankCardListActivity.class.getName(), cards.getComponent().getClassName());
        // The card list opened from the overview carries no CASH_OUT_CHANG_BANK extra.
        assertFalse(cards.hasExtra("CASH_OUT_CHANG_BANK"));

        // the eye opened on the balance screen shows the amount here too
        PrefUtils.putOpenEyeBoolean(a, "OPEN_EYE", true);
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        // After the preference is set and the list refreshed, the server balance is expected, e.g.
        // 1234.5 shown as "1234.50".
        String amount = money(wallet.get("balance").getAsDouble());
        waitFor("the balance", () -> amount.equals(text(a, R.id.tv_balance_money)));
    }

    @Test
    public void balanceHidesOrShowsTheAmountAndAllowsCashOutOnThe10thAnd25th() throws Exception {
        login(1);
        String amount = money(data("/teacher/wallet/myWAallet", 1).getAsJsonObject().get("balance").getAsDouble());
        BankBalanceActivity a = open(BankBalanceActivity.class, null);
        // A next cash-out date starting "下次提现时间: 20" shows that the balance reply has been
        // applied.
        waitFor("the next cash-out day", () -> text(a, R.id.tv_cash_out_next_time).startsWith("下次提现时间: 20"));
        assertEquals("****", text(a, R.id.tv_total_money));
        // One tap on the eye reveals the amount, leaves the eye unselected and stores OPEN_EYE as
        // true in the preferences.
        tap(a.findViewById(R.id.iv_eyes));
        assertEquals(amount, text(a, R.id.tv_total_money));
        assertFalse(a.findViewById(R.id.iv_eyes).isSelected());
        assertTrue(PrefUtils.getOpenEyeBoolean(a, "OPEN_EYE"));

        // the server's cash-out day is "10"
        View apply = a.findViewById(R.id.bt_apply_cash_out);
        // Enabled as soon as the reply is shown, and tapping it opens the cash-out screen.
        assertTrue(apply.isEnabled());
        assertStarted(BankCashOutActivity.class, apply);
        assertStarted(BankCashOutRecordListActivity.class, a.findViewById(R.id.tv_menu));
        tap(a.findViewById(R.id.tv_call));
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is "tel:" followed by exactly the text in tv_phone.
        assertEquals("tel:" + text(a, R.id.tv_phone), dial.getDataString());

        // Each pair is a day and whether apply must be enabled; 25 enables, 11 disables and 10
        // enables again, so a disabled state does not stick. The day doubles as the assertion
        // message.
        String[][] days = {{"25", "true"}, {"11", "false"}, {"10", "true"}};
        for (String[] day : days) {
            BankBalanceEntity entity = new BankBalanceEntity();
            entity.day = day[0];
            a.showBankBalanceInfo(entity);
            assertEquals(day[0], Boolean.parseBoolean(day[1]), apply.isEnabled());
        }
    }

    @Test
    public void withdrawGoesToTheChosenCardAndOpensTheRecords() throws Exception {
        login(1);
        BankCashOutActivity a = open(BankCashOutActivity.class, null);
        // Once the balance line appears, the default card line shows the bank, a tab and the last
        // four digits after "(*".
        waitFor("the balance", () -> text(a, R.id.tv_balance_money).startsWith("当前余额: "));
        assertEquals("提取至中国工商银行\t(*5678)", text(a, R.id.tv_bank_card));

        // 更改: the card list in pick mode hands back the tapped card
        tap(a.findViewById(R.id.tv_bank_change));
        // Tapping change starts the card list for a result with request code 323.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(323, pick.requestCode);
        // The list is built from the very intent the cash-out screen sent, so it gets all its
        // extras.
        BankCardListActivity list = open(BankCardListActivity.class, pick.intent);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Waits until both cards have loaded; tapping the second row (index 1) finishes the list
        // with RESULT_OK.
        waitFor("the cards", () -> ((BankCardAdapter) rv.getAdapter()).getData().size() == 2);
        tap(row(rv, 1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result intent is handed back to the cash-out screen through receiveResult,
        // with the original request intent and RESULT_OK.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("提取至中国建设银行\t(*8888)", text(a, R.id.tv_bank_card));

        ((EditText) a.findViewById(R.id.et_money)).setText("100.5");
        // The amount 100.5 is typed first; tapSlowly clears the quick-click guard so the tap is
        // not dropped.
        tapSlowly(a.findViewById(R.id.bt_sure));
        // A successful withdrawal finishes this screen and starts the record list.
        waitFor("the records", a::isFinishing);
        assertEquals(BankCashOutRecordListActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The first entry of the server's log must be this withdrawal: 100.5 to card id 2, the
        // card picked above.
        JsonObject log = data("/teacher/wallet/cashOutLog", 1).getAsJsonObject().getAsJsonArray("log_list").get(0).getAsJsonObject();
        assertEquals(100.5, log.get("cash_withdrawal").getAsDouble(), 0.001);
        assertEquals(2, log.get("bank_card_id").getAsInt());
    }

    @Test
    public void cashOutChecksAmountBalanceAndCard() throws Exception {
        login(2); // 88.00 and no card
        BankCashOutActivity a = open(BankCashOutActivity.class, null);
        // Teacher 2's balance shows as "当前余额: 88.00元" once loaded.
        waitFor("the balance", () -> "当前余额: 88.00元".equals(text(a, R.id.tv_balance_money)));
        EditText amount = a.findViewById(R.id.et_money);
        View sure = a.findViewById(R.id.bt_sure);
        // Empty amount gives the first toast; 88.01 is over the 88.00 balance, so tv_warn shows
        // and the second toast follows; 88 hides the warning and then the missing card is
        // reported.
        tapSlowly(sure);
        assertEquals("请输入提现金额", latestToast());
        amount.setText("88.01");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_warn).getVisibility());
        tapSlowly(sure);
        assertEquals("提现金额超过可提现余额", latestToast());
        amount.setText("88");
        assertEquals(View.GONE, a.findViewById(R.id.tv_warn).getVisibility());
        tapSlowly(sure);
        assertEquals("请添加银行卡", latestToast());

        // without a card the card row adds one; the added card shows here
        assertEquals("添加银行卡", text(a, R.id.tv_bank_change));
        // Without a card, tapping the card line starts the add-card screen; the test opens its own
        // instance to fill it in.
        assertStarted(BankAddCardActivity.class, a.findViewById(R.id.tv_bank_card));
        BankAddCardActivity add = open(BankAddCardActivity.class, null);
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6225881234564321");
        ((EditText) add.findViewById(R.id.et_bank)).setText("招商银行北京分行");
        ((EditText) add.findViewById(R.id.et_bank_holder_name)).setText("李然");
        tapSlowly(add.findViewById(R.id.bt_save));
        // The still-open cash-out screen updates to the new card, shown as its bank and last four
        // digits "(*4321)".
        waitFor("the added card", () -> "提取至招商银行\t(*4321)".equals(text(a, R.id.tv_bank_card)));

        // Cashing out all fills in the whole balance, "88.00", so the withdrawal leaves 0.00.
        tap(a.findViewById(R.id.tv_all_cash_out));
        assertEquals("88.00", amount.getText().toString());
        tapSlowly(sure);
        waitFor("the records", a::isFinishing);

        // A fresh screen shows the balance of 0.00, and any amount, e.g. 1, gets the "余额不足" toast.
        BankCashOutActivity again = open(BankCashOutActivity.class, null);
        waitFor("the balance", () -> "当前余额: 0.00元".equals(text(again, R.id.tv_balance_money)));
        ((EditText) again.findViewById(R.id.et_money)).setText("1");
        tapSlowly(again.findViewById(R.id.bt_sure));
        assertEquals("余额不足", latestToast());
    }

    @Test
    public void recordsShowStateAmountsAndTime() throws Exception {
        login(1);
        // Keyed by formatted amount so that rows can be matched whatever their order; two records
        // with the same amount would share one key.
        Map<String, JsonObject> logs = new HashMap<>();
        for (JsonElement e : data("/teacher/wallet/cashOutLog", 1).getAsJsonObject().getAsJsonArray("log_list")) {
            logs.put(money(e.getAsJsonObject().get("cash_withdrawal").getAsDouble()), e.getAsJsonObject());
        }
        BankCashOutRecordListActivity a = open(BankCashOutRecordListActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Waits until the adapter holds as many records as the server log.
        waitFor("the records", () -> ((BankCashOutRecordAdapter) rv.getAdapter()).getData().size() == logs.size());
        assertEquals("提现记录", text(a, R.id.tv_title));

        // Each seeded record is its amount, the expected state text and the expected text colour.
        String[][] seeded = {{"200.00", "待审核", "#abbac1"}, {"300.00", "处理中", "#46B82E"},
                {"500.00", "已到账", "#0058ff"}, {"800.00", "提现失败", "#FF0000"}};
        Map<String, View> rows = new HashMap<>();
        // row scrolls each position into view and lays it out, so every record gets a bound row
        // keyed by its tv_income text.
        for (int i = 0; i < logs.size(); i++) {
            View r = row(rv, i);
            rows.put(text(r, R.id.tv_income), r);
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (String[] s : seeded) {
            View r = rows.get(s[0]);
            JsonObject log = logs.get(s[0]);
            TextView state = r.findViewById(R.id.tv_tip_state);
            assertEquals(s[1], state.getText().toString());
            assertEquals(Color.parseColor(s[2]), state.getCurrentTextColor());
            // tv_course_num shows the record's current_balance in money format.
            assertEquals(money(log.get("current_balance").getAsDouble()), text(r, R.id.tv_course_num));
            // add_time is in seconds and is multiplied by 1000 for Date, then shown to the minute.
            assertEquals(time.format(new Date(log.get("add_time").getAsLong() * 1000)), text(r, R.id.tv_time));
        }
    }
}
