/*
 * Loads the user's bank cards and changes which card is the default, for a BankCardListView. Both
 * requests start from createLoginHttpParams, add their own fields, and are signed by
 * createSignHttpParams before posting with this presenter as the OkGo tag. getBankCardList hands
 * the list to showBankList on code 1. setDefaultBankCard reports either outcome through
 * showDefaultCard.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCardEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankCardListView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BankCardListPresenter extends BasePresenter<BankCardListView> {

  public BankCardListPresenter(BankCardListView baseView) {
    super(baseView);
  }

  /**
   * 获取银行卡列表
   */
  public void getBankCardList() {
    HttpParams httpParams = createLoginHttpParams();
    httpParams = createSignHttpParams(httpParams);

    OkGo.<DataResponse<List<BankCardEntity>>>post("https://api.example/teacher/wallet/listBankCard")
        .tag(this)
        .params(httpParams)
        .execute(new JsonCallback<DataResponse<List<BankCardEntity>>>() {
          @Override
          public void onSuccess(Response<DataResponse<List<BankCardEntity>>> response) {
            DataResponse<List<BankCardEntity>> dataResponse = response.body();
            if (1 == dataResponse.code) {
              mView.showBankList(dataResponse.data);
            } else {
              mView.errorData(false);
              mView.message(dataResponse.msg);
            }
            // Runs after both the success and the failure branch, and again in onError, so the
            // view's refresh indicator stops whatever the outcome.
            mView.onRefreshFinish();
          }

          @Override
          public void onError(Response<DataResponse<List<BankCardEntity>>> response) {
            expenseErrorData();
            mView.onRefreshFinish();
          }
        });
  }

  /**
   * 设置默认银行卡
   */
  public void setDefaultBankCard(int bankCardID, int type) {
    HttpParams httpParams = createLoginHttpParams();
    {
      // "type" is the operation code, and bank_card_id names the card to change.
      httpParams.put("type", type);
      httpParams.put("bank_card_id", bankCardID);
    }
    // Signing comes after the puts, so type and bank_card_id are among the params it receives; its
    // result replaces the original object.
    httpParams = createSignHttpParams(httpParams);

    OkGo.<DataResponse>post("https://api.example/teacher/wallet/setBankCard")
        .tag(this)
        .params(httpParams)
        .execute(new JsonCallback<DataResponse>() {
          @Override
          public void onSuccess(Response<DataResponse> response) {
            DataResponse dataResponse = response.body();
            if (1 == dataResponse.code) {
              mView.showDefaultCard(true, dataResponse.msg);
            } else {
              // A non-1 code here still goes to showDefaultCard, with false and the server's msg,
              // rather than to errorData as the list request does.
              mView.showDefaultCard(false, dataResponse.msg);
            }
          }

          @Override
          public void onError(Response<DataResponse> response) {
            // On a network failure showDefaultCard is not called; only expenseErrorData runs.
            expenseErrorData();
          }
        });
  }
}
