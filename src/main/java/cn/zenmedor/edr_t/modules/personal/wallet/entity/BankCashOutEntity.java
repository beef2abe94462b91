/*
 * One cash-out record. BankCashOutRecordAdapter maps state 1–4 to labels and parses add_time as a
 * long.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.entity;

import java.io.Serializable;

public class BankCashOutEntity implements Serializable {
  private static final long serialVersionUID = -9207750951943624758L;
  public int state;
  public float current_balance;
  public float cash_withdrawal;
  public String add_time;
  public int cash_out_log_id;
}
