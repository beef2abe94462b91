package cn.zenmedor.edr_t.modules.personal.wallet.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.MineWalletView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class MineWalletPresenter extends BasePresenter<MineWalletView> {

  public MineWalletPresenter(MineWalletView baseView) {
    super(baseView);
  }

  /**
   * 获取钱包概况
   */
  public void getWalletInfo() {
    HttpParams httpParams = createSignHttpParams(createLoginHttpParams());

    OkGo.<DataResponse<BankBalanceEntity>>post("https://api.example/teacher/wallet/myWAallet")
        .tag(this)
        .params(httpParams)
        .execute(new JsonCallback<DataResponse<BankBalanceEntity>>() {
          @Override
          public void onSuccess(Response<DataResponse<BankBalanceEntity>> response) {
            DataResponse<BankBalanceEntity> dataResponse = response.body();
            if (1 == dataResponse.code) {
              mView.showWalletInfo(dataResponse.data);
            } else {
              mView.errorData(false);
              mView.message(dataResponse.msg);
            }
          }

          @Override
          public void onError(Response<DataResponse<BankBalanceEntity>> response) {
            expenseErrorData();
          }
        });
  }
}
