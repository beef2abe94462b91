/*
 * Exercises the bank card list and the add-card screen against the stub server. The list test
 * checks the number masking and the default badge, makes the second card the default and then
 * cancels it, confirming each change in the server's listBankCard data. It then removes both cards
 * through the row's sheet and its confirm dialog. The add test taps save while each required field
 * is still missing to see the matching prompt, fills in the last field, then checks the stored
 * card and that the list, still open, refreshes to one row. The latest dialog changes at each tap,
 * so each is read right after the tap that opens it.
 */
package cn.zenmedor.edr_t.wallet;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankAddCardActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.BankCardListActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.adapter.BankCardAdapter;
import cn.zenmedor.edr_t.widget.BankCardNumEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Jobs 13 and 14: the bank cards (default, remove) and adding a card. */
public class BankCardTest extends ScreenTestBase {

    /**
     * Returns the bank_card_id of the first card whose is_default is 1, or 0 when no card is the
     * default.
     */
    private static int defaultCard(long userId) throws Exception {
        JsonArray cards = data("/teacher/wallet/listBankCard", userId).getAsJsonArray();
        for (int i = 0; i < cards.size(); i++) {
            JsonObject c = cards.get(i).getAsJsonObject();
            if (c.get("is_default").getAsInt() == 1) return c.get("bank_card_id").getAsInt();
        }
        return 0;
    }

    /** Taps a card row and returns its operation sheet. */
    private static Dialog sheet(RecyclerView rv, int position) {
        tap(row(rv, position));
        // The newest dialog after the tap is taken to be the row's sheet.
        return ShadowDialog.getLatestDialog();
    }

    private static boolean badge(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.tv_bank_default).getVisibility() == View.VISIBLE;
    }

    @Test
    public void cardsAreMaskedSetOrCancelAsDefaultAndRemovedToTheLast() throws Exception {
        login(1);
        BankCardListActivity a = open(BankCardListActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        BankCardAdapter cards = (BankCardAdapter) rv.getAdapter();
        waitFor("the cards", () -> cards.getData().size() == 2);
        assertEquals("银行卡", text(a, R.id.tv_title));
        BankCardNumEditText number = row(rv, 0).findViewById(R.id.tv_bank_card_num);
        // Only the first four and last four digits show; getTextWithoutSpace drops the grouping
        // spaces.
        assertEquals("6222***********5678", number.getTextWithoutSpace());
        assertTrue(badge(rv, 0));
        assertFalse(badge(rv, 1));

        Dialog sheet = sheet(rv, 1);
        assertEquals("中国建设银行", text(sheet.getWindow().getDecorView(), R.id.tv_bank_card));
        assertEquals("设为默认", text(sheet.getWindow().getDecorView(), R.id.tv_bank_default));
        tap(sheet.findViewById(R.id.tv_bank_default));
        waitFor("the new default", () -> badge(rv, 1) && !badge(rv, 0));
        // The server data agrees that card 2 is now the default.
        assertEquals(2, defaultCard(1));

        sheet = sheet(rv, 1);
        assertEquals("取消默认", text(sheet.getWindow().getDecorView(), R.id.tv_bank_default));
        tap(sheet.findViewById(R.id.tv_bank_default));
        waitFor("no default", () -> !badge(rv, 1));
        // After cancelling no card is the default, so defaultCard returns 0.
        assertEquals(0, defaultCard(1));

        // removing asks first: cancel keeps the card and the sheet
        sheet = sheet(rv, 0);
        tap(sheet.findViewById(R.id.tv_bank_remove));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Remove opens a separate confirm dialog over the sheet, and cancelling it leaves the
        // sheet showing.
        assertNotSame(sheet, confirm);
        tap(confirm.findViewById(R.id.tv_cancel));
        assertTrue(sheet.isShowing());
        assertEquals(2, data("/teacher/wallet/listBankCard", 1).getAsJsonArray().size());
        // Removes one card per pass, with left being the number of cards that will remain. The
        // first pass reuses the sheet still open for row 0. The second pass opens a new sheet,
        // because confirming closed the old one.
        for (int left = 1; left >= 0; left--) {
            if (left == 0) {
                sheet = sheet(rv, 0);
            }
            tap(sheet.findViewById(R.id.tv_bank_remove));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            assertFalse(sheet.isShowing());
            // Copied into an effectively final local so the lambda can capture it.
            int count = left;
            waitFor("the card removed", () -> cards.getData().size() == count);
        }
        // the last one gone: the list is empty (not the old row) and the empty view shows
        assertEquals(1, cards.getItemCount());
        assertFalse(a.findViewById(R.id.refresh_layout).isEnabled());
        assertEquals(0, data("/teacher/wallet/listBankCard", 1).getAsJsonArray().size());
    }

    @Test
    public void addingACardChecksEachFieldAndTheListShowsIt() throws Exception {
        login(2); // no card yet
        BankCardListActivity list = open(BankCardListActivity.class, null);
        BankCardAdapter cards = (BankCardAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        // The refresh layout being disabled is the sign that the empty list finished loading.
        waitFor("the empty list", () -> !list.findViewById(R.id.refresh_layout).isEnabled());
        tap(list.findViewById(R.id.bt_add_bank_card));
        assertEquals(BankAddCardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        BankAddCardActivity a = open(BankAddCardActivity.class, null);
        assertEquals("添加银行卡", text(a, R.id.tv_title));
        // Each pair is the text typed this round and the prompt expected; each round fills one
        // more field, so the prompt names the next one still missing.
        String[][] fields = {{"", "请输入银行卡"}, {"6225881234564321", "请输入开户行"}, {"招商银行北京分行", "请输入持卡人姓名"}};
        // An id of 0 means nothing is typed in the first round.
        int[] ids = {0, R.id.et_card_num, R.id.et_bank};
        for (int i = 0; i < fields.length; i++) {
            if (ids[i] != 0) ((EditText) a.findViewById(ids[i])).setText(fields[i][0]);
            tapSlowly(a.findViewById(R.id.bt_save));
            assertEquals(fields[i][1], latestToast());
        }
        // The card number field groups the digits by four.
        assertEquals("6225 8812 3456 4321", text(a, R.id.et_card_num));
        ((EditText) a.findViewById(R.id.et_bank_holder_name)).setText("李然");
        tapSlowly(a.findViewById(R.id.bt_save));
        waitFor("the card saved", a::isFinishing);
        assertEquals("添加成功", latestToast());
        // The new card is the only one for user 2, read back from the server.
        JsonObject card = data("/teacher/wallet/listBankCard", 2).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("6225881234564321", card.get("card_num").getAsString());
        assertEquals("李然", card.get("card_full_name").getAsString());
        assertEquals("招商银行北京分行", card.get("opening_bank").getAsString());
        // AddBankCardEvent refreshes the open list
        waitFor("the list refreshed", () -> cards.getData().size() == 1);
        assertTrue(list.findViewById(R.id.refresh_layout).isEnabled());
    }
}
