/*
 * Sends the add-bank-card request and reports the outcome to a BankAddCardView. addBankCard starts
 * from createLoginHttpParams, adds the card number, holder name and opening bank, and then passes
 * the whole set through createSignHttpParams. A response code of 1 calls showAddResult(true, msg).
 * Any other code calls errorData(false) and shows the server's msg.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankAddCardView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class BankAddCardPresenter extends BasePresenter<BankAddCardView> {

  public BankAddCardPresenter(BankAddCardView baseView) {
    super(baseView);
  }

  /**
   * 添加银行卡
   */
  public void addBankCard(String cardNum, String cardFullName, String openingBank) {
    HttpParams httpParams = createLoginHttpParams();
    {
      httpParams.put("card_num", cardNum);
      httpParams.put("card_full_name", cardFullName);
      httpParams.put("opening_bank", openingBank);
    }
    httpParams = createSignHttpParams(httpParams);

    OkGo.<DataResponse>post("https://api.example/teacher/wallet/addBankCard")
        .tag(this)
        .params(httpParams)
        .execute(new JsonCallback<DataResponse>() {
          @Override
          public void onSuccess(Response<DataResponse> response) {
            DataResponse dataResponse = response.body();
            if (1 == dataResponse.code) {
              mView.showAddResult(true, dataResponse.msg);
            } else {
              mView.errorData(false);
              mView.message(dataResponse.msg);
            }
          }

          @Override
          public void onError(Response<DataResponse> response) {
            // A network failure also ends in errorData(false), but no server message is shown.
            expenseErrorData();
            mView.errorData(false);
          }
        });
  }

}
