/*
 * Passes lists of images or course outline contents from one caller to the next through a shared
 * singleton, holding each list only through a weak reference. Each save replaces the previous
 * reference. The matching get returns the list and empties the slot, so a saved list can be
 * fetched once. Get returns null if nothing was saved or the list has already been
 * garbage-collected.
 */
package cn.zenmedor.edr_t.modules.picture.holder;

import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.picture.entity.EntityImage;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>描述：传递大量图片的时候使用</p>
 */
public class PictureDataHolder {
    private static volatile PictureDataHolder instance;

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized PictureDataHolder getInstance() {
        if (instance == null) {
            instance = new PictureDataHolder();
        }
        return instance;
    }

    private WeakReference<List<EntityImage>> listWeakReference;

    public void saveImageList(List<EntityImage> list) {
        listWeakReference = new WeakReference<>(list);
    }

    public List<EntityImage> getListPictureReference() {
        List<EntityImage> list = null;
        if (listWeakReference != null) {
            list = listWeakReference.get();
            // Clearing here makes any later call return null until the next save.
            listWeakReference.clear();
            listWeakReference = null;
        }
        return list;
    }

    private WeakReference<List<OutLineContent>> courseOutLineWeakReference;
    public void saveCourseOutlineImageList(List<OutLineContent> list) {
        courseOutLineWeakReference = new WeakReference<>(list);
    }

    public List<OutLineContent> getCourseOutlineImageList() {
        List<OutLineContent> list = null;
        if (courseOutLineWeakReference != null) {
            list = courseOutLineWeakReference.get();
            courseOutLineWeakReference.clear();
            courseOutLineWeakReference = null;
        }
        return list;
    }
}
