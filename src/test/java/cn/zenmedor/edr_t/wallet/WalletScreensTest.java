/*
 * Opens each wallet and teaching-assistant screen in turn through open, then shows and dismisses
 * the three dialogs on the last screen opened. It finally inflates the card-operation sheet to
 * check the type of its four text views. For TakeClassActivity it also counts the tabs whose
 * fragment view holds a refresh layout. Screens opened through open are destroyed by
 * ScreenTestBase after the test.
 */
package cn.zenmedor.edr_t.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import org.junit.Test;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.ApplyTakeClassActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.ChooseTakeDateActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.TakeClassActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.widget.ConfirmTakeClassDialog;
import cn.zenmedor.edr_t.modules.personal.assistant.widget.TeachAssistantDialog;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankAddCardActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankBalanceActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankCardListActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankCashOutActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankCashOutRecordListActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.MineWalletActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.widget.RemoveBankCardDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: every wallet and teaching-assistant screen and dialog opens with its bound views (a missing or wrongly typed one throws). */
public class WalletScreensTest extends ScreenTestBase {

    @Test
    public void everyScreenAndDialogBindsItsViews() {
        login(1);
        Class<?>[] screens = {MineWalletActivity.class, BankBalanceActivity.class, BankCashOutActivity.class,
                BankCardListActivity.class, BankAddCardActivity.class, BankCashOutRecordListActivity.class,
                TakeClassActivity.class, ApplyTakeClassActivity.class, ChooseTakeDateActivity.class};
        // Declared outside the loop so that the dialogs below get the last screen opened,
        // ChooseTakeDateActivity, as their context.
        Activity a = null;
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked") Class<Activity> cls = (Class<Activity>) screen;
            a = open(cls, null);
            // Only fragments with a view containing refresh_layout count, so exactly 2 fails both
            // when a tab lacks its list and when an extra one has one.
            if (a instanceof TakeClassActivity) {
                // both tabs have their lists
                int tabs = 0;
                for (Fragment f : ((TakeClassActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f.getView() != null && f.getView().findViewById(R.id.refresh_layout) != null) tabs++;
                }
                assertEquals(2, tabs);
            }
        }

        // The remove-card dialog gets a card number and a callback that ignores the answer; only
        // showing it matters here.
        Dialog[] dialogs = {new RemoveBankCardDialog(a, "6222020200112345678", agree -> { }),
                new ConfirmTakeClassDialog(a), new TeachAssistantDialog(a)};
        for (Dialog d : dialogs) {
            d.show();
            assertTrue(d.isShowing());
            d.dismiss();
        }
        // Looked up after the show and dismiss loop, so the remove-card dialog's content is
        // already in place.
        assertNotNull(dialogs[0].findViewById(R.id.tv_sure));
        // Inflated without a parent instead of through a dialog; instanceof fails on a missing id
        // (null) as well as on a wrongly typed view.
        View sheet = LayoutInflater.from(a).inflate(R.layout.dialog_card_operate, null);
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_bank_card, R.id.tv_bank_default, R.id.tv_bank_remove}) {
            assertTrue(sheet.findViewById(id) instanceof AppCompatTextView);
        }
    }
}
