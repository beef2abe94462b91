/*
 * Process-wide single slot for passing a list of WorksBean from one place to another. save keeps
 * only a weak reference to the given list, and get takes it out. The list can be read once, and
 * only while something else still holds it strongly; otherwise get returns null.
 */
package cn.zenmedor.edr_t.modules.course.summary.widget;

import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class CourseSummaryWorkDataHolder {
    private static CourseSummaryWorkDataHolder instance;
    private WeakReference<List<WorksBean>> weakReference;
    public static synchronized CourseSummaryWorkDataHolder getInstance(){
        if (instance==null){
            instance=new CourseSummaryWorkDataHolder();
        }
        return instance;
    }

    public void save(List<WorksBean> worksBeans){
        weakReference=new WeakReference<>(worksBeans);
    }

    public List<WorksBean> get(){
        List<WorksBean> data=null;
        if (weakReference!=null){
            data= weakReference.get();
            // Clearing empties the slot, so a second get returns null until the next save.
            weakReference.clear();
            weakReference=null;
        }
        return data;
    }
}
