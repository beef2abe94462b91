/*
 * One bank card as the server returns it. BankCardAdapter masks card_num for display and shows the
 * default tag when is_default is 1.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.entity;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
  private static final long serialVersionUID = 6363609630956695169L;
  public String opening_bank;
  public String bank_card_logo;
  public String bank_card_name;
  public String card_full_name;
  public String card_num;
  public int bank_card_id;
  public int is_default;
}
