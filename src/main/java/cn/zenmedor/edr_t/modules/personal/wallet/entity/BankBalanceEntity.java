/*
 * Wallet summary from the server: the balance, the default bank card as a nested BankCardEntity,
 * and day, time and count fields.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.entity;

import java.io.Serializable;

/**
 * @desc 我的钱包 - 数据实体
 */
public class BankBalanceEntity implements Serializable {
  private static final long serialVersionUID = -3757255864314458486L;
  public BankCardEntity default_bank_card;
  public String day;
  public String next_time;
  public int cash_out_unm;
  public double balance;
}
