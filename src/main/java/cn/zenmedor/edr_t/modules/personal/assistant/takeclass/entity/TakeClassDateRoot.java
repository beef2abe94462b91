/*
 * Serializable wrapper that pairs a section_data string with a list of TakeClassDate groups.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity;

import java.io.Serializable;
import java.util.List;

public class TakeClassDateRoot implements Serializable {
    public String section_data;
    public List<TakeClassDate> list;
}
