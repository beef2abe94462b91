/*
 * Makes lists of fresh instances for tests, either plain Objects or instances of a given class
 * built through its no-argument constructor. A size of zero or less returns null, not an empty
 * list.
 */
package cn.zenmedor.edr_t.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试对象工厂类
 */
public class TestObjectFactory {

    public static List<Object> createObjectList(int size) {
        if (size <= 0) {
            return null;
        }
        List<Object> objectList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            objectList.add(new Object());
        }
        return objectList;
    }

    public static <T> List<T> createObjectList(int size, Class<T> clasz) {
        if (size <= 0) {
            return null;
        }
        List<T> objectList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            T object = null;
            try {
                // Needs an accessible no-argument constructor. A failure is printed and skipped,
                // so the list can hold fewer than size items; an abstract class gives an empty
                // list.
                object = clasz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null) {
                objectList.add(object);
            }
        }
        return objectList;
    }
}
