/*
 * Fetches the cash-out history for a BankCashOutRecordView. The request carries only the signed
 * login params. isLoadMore is not sent to the server; it is only handed back to showCashOutList
 * with the result.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCashOutListEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankCashOutRecordView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class BankCashOutRecordPresenter extends BasePresenter<BankCashOutRecordView> {

  public BankCashOutRecordPresenter(BankCashOutRecordView baseView) {
    super(baseView);
  }

  /**
   * 获取提现记录
   */
  public void getCashOutRecordList(boolean isLoadMore) {
    HttpParams httpParams = createLoginHttpParams();
    httpParams = createSignHttpParams(httpParams);

    OkGo.<DataResponse<BankCashOutListEntity>>post("https://api.example/teacher/wallet/cashOutLog")
        .params(httpParams).tag(this)
        .execute(new JsonCallback<DataResponse<BankCashOutListEntity>>() {
          @Override
          public void onSuccess(Response<DataResponse<BankCashOutListEntity>> response) {
            DataResponse<BankCashOutListEntity> dataResponse = response.body();
            if (1 == dataResponse.code) {
              // On code 1 only log_list reaches the view; the response's balance string is not
              // used here.
              mView.showCashOutList(isLoadMore,dataResponse.data.log_list);
            } else {
              mView.errorData(false);
              mView.message(dataResponse.msg);
            }
          }

          @Override
          public void onError(Response<DataResponse<BankCashOutListEntity>> response) {
            expenseErrorData();
            // A network failure still calls showCashOutList, with a null list, so the view must
            // accept null.
            mView.showCashOutList(isLoadMore,null);
          }
        });
  }

}
