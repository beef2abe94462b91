/*
 * Backs the cash-out screen of a BankCashOutView. It reloads the wallet summary from the endpoint
 * BankBalancePresenter uses and submits a withdrawal request. Each call builds login params, adds
 * its own fields, signs them with createSignHttpParams and posts with this presenter as tag. Code
 * 1 reaches showBankBalanceInfo or showApplyCashOut(true, msg). Any other code, and any network
 * failure, ends in errorData(false).
 */
package cn.zenmedor.edr_t.modules.personal.wallet.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankCashOutView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class BankCashOutPresenter extends BasePresenter<BankCashOutView> {

  public BankCashOutPresenter(BankCashOutView baseView) {
    super(baseView);
  }

  /**
   * 获取钱包详情信息
   */
  public void getBankBalanceInfo() {
    HttpParams httpParams = createLoginHttpParams();
    httpParams = createSignHttpParams(httpParams);

    OkGo.<DataResponse<BankBalanceEntity>>post("https://api.example/teacher/wallet/myWAallet")
        .tag(this).params(httpParams)
        .execute(new JsonCallback<DataResponse<BankBalanceEntity>>() {
          @Override
          public void onSuccess(Response<DataResponse<BankBalanceEntity>> response) {
            DataResponse<BankBalanceEntity> dataResponse = response.body();
            if (1 == dataResponse.code) {
              mView.showBankBalanceInfo(dataResponse.data);
            } else {
              mView.errorData(false);
              mView.message(dataResponse.msg);
            }
          }

          @Override
          public void onError(Response<DataResponse<BankBalanceEntity>> response) {
            expenseErrorData();
            // Unlike BankBalancePresenter's version of this request, a network failure here also
            // reaches the view through errorData(false).
            mView.errorData(false);
          }
        });
  }

  /**
   * 申请提现
   */
  public void getApplyCashOut(double cashWithdrawal, int bankCardId) {
    HttpParams httpParams = createLoginHttpParams();
    {
      // The amount is sent as the caller's double, and bank_card_id names the card for the
      // withdrawal.
      httpParams.put("cash_withdrawal", cashWithdrawal);
      httpParams.put("bank_card_id", bankCardId);
    }
    httpParams = createSignHttpParams(httpParams);

    OkGo.<DataResponse>post("https://api.example/teacher/wallet/applyCashOut")
        .tag(this).params(httpParams)
        .execute(new JsonCallback<DataResponse>() {
          @Override
          public void onSuccess(Response<DataResponse> response) {
            DataResponse dataResponse = response.body();
            if (1 == dataResponse.code) {
              // On success the server's msg goes to the view with true; on failure it is shown
              // through message after errorData(false).
              mView.showApplyCashOut(true, dataResponse.msg);
            } else {
              mView.errorData(false);
              mView.message(dataResponse.msg);
            }
          }

          @Override
          public void onError(Response<DataResponse> response) {
            expenseErrorData();
            mView.errorData(false);
          }
        });
  }
}
