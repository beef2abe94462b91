/*
 * Loads the wallet summary for a BankBalanceView. getBankBalanceInfo posts only the login params
 * after createSignHttpParams, tagged with this presenter so OkGo can cancel it by tag. Code 1
 * hands the BankBalanceEntity to showBankBalanceInfo; any other code calls errorData(false) and
 * shows the server's msg.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankBalanceView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class BankBalancePresenter extends BasePresenter<BankBalanceView> {

  public BankBalancePresenter(BankBalanceView baseView) {
    super(baseView);
  }

  /**
   * 获取钱包详情信息
   */
  public void getBankBalanceInfo() {
    HttpParams httpParams = createLoginHttpParams();
    httpParams = createSignHttpParams(httpParams);

    OkGo.<DataResponse<BankBalanceEntity>>post("https://api.example/teacher/wallet/myWAallet")
        .tag(this)
        .params(httpParams)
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
            // A transport failure only calls expenseErrorData; this branch makes no errorData or
            // message call on the view.
            expenseErrorData();
          }
        });
  }
}
