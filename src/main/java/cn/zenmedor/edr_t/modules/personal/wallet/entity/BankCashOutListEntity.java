/*
 * Cash-out history response: a balance string and the log_list that BankCashOutRecordPresenter
 * passes to its view.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class BankCashOutListEntity implements Serializable {

  private static final long serialVersionUID = 5772739550494303087L;

  public String balance;
  public List<BankCashOutEntity> log_list;

}
