/*
 * Process-wide single slot for passing one StudentCourseSummary between places. save keeps only a
 * weak reference, and get takes it out. The summary can be read once, and only while something
 * else still holds it strongly; otherwise get returns null.
 */
package cn.zenmedor.edr_t.modules.course.summary.widget;

import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;

import java.lang.ref.WeakReference;

public class StudentCourseSummaryDataHolder {
    private static  StudentCourseSummaryDataHolder instance;
    private WeakReference<StudentCourseSummary> weakReference;

    public static synchronized StudentCourseSummaryDataHolder getInstance(){
        if (instance==null){
            instance=new StudentCourseSummaryDataHolder();
        }
        return instance;
    }

    public void save(StudentCourseSummary studentCourseSummary){
        weakReference=new WeakReference<>(studentCourseSummary);

    }

    public StudentCourseSummary get(){
        StudentCourseSummary summary=null;
        if (weakReference!=null){
            summary= weakReference.get();
            // Clearing empties the slot, so a later get returns null until save runs again.
            weakReference.clear();
            weakReference=null;
        }
        return summary;
    }
}
