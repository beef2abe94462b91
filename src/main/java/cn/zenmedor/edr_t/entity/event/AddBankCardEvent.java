package cn.zenmedor.edr_t.entity.event;

/**
 * 新增了银行卡（EventBus 事件），收到后刷新银行卡。
 */
public class AddBankCardEvent {
}
