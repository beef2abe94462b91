/*
 * Checks that both classroom activities and each of their dialogs can be built and shown in a wide
 * landscape configuration. After logging in as user 1, it launches ClassroomActivity and
 * ClassRoomActivity with no extras. It then confirms each has a board view. It constructs the
 * dialogs of both widget packages, each against the matching activity, and shows and dismisses
 * them in turn.
 */
package cn.zenmedor.edr_t.course.classroom;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.activity.ClassRoomActivity;
import cn.zenmedor.edr_t.modules.course.classroom.widget.AssistViewPortDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.CourseContentDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.DisconnectDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.FinishClassHintDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.ImageTipsDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.TeacherControlDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.activity.ClassroomActivity;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.BoardPaletteDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.FinishClassHintDialogV2;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.HomeworkDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.NativeAlbumDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.NetworkHintDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserControlDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserLocalControlDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UsersDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Both classroom screens (v2, which the app opens, and v1) and every classroom dialog bind their views. */
@Config(qualifiers = "w900dp-h500dp-land-mdpi")
public class ClassroomScreensTest extends AppTestBase {

    @Test
    public void classroomScreensAndDialogsBindTheirViews() {
        // The login happens before either launch, so both activities start as user 1.
        login(1);
        // opened without a lesson: the views bind, nothing is joined
        ClassroomActivity v2 = launch(ClassroomActivity.class, null);
        ClassRoomActivity v1 = launch(ClassRoomActivity.class, null);
        // A null board_view here means the layout did not inflate the whiteboard for that version.
        assertNotNull(v2.findViewById(R.id.board_view));
        assertNotNull(v1.findViewById(R.id.board_view));
        // Where an activity is passed twice, it fills both the context argument and a second
        // activity-typed argument. Every remaining argument is null, so each dialog must bind its
        // views with no content.
        Dialog[] dialogs = {new BoardPaletteDialog(v2), new HomeworkDialog(v2, v2, null, null), new NativeAlbumDialog(v2, v2),
                new NetworkHintDialog(v2), new UserControlDialog(v2, v2, null), new UserLocalControlDialog(v2, v2, null),
                new UsersDialog(v2, v2, null), new FinishClassHintDialogV2(v2),
                new AssistViewPortDialog(v1, null, v1), new CourseContentDialog(v1, v1), new DisconnectDialog(v1),
                new FinishClassHintDialog(v1), new cn.zenmedor.edr_t.modules.course.classroom.widget.HomeworkDialog(v1, v1, null, null),
                new ImageTipsDialog(v1), new TeacherControlDialog(v1, v1),
                new cn.zenmedor.edr_t.modules.course.classroom.widget.UserControlDialog(v1, null, v1)};
        // One dialog is open at a time, because each is dismissed before the next is shown.
        for (Dialog dialog : dialogs) {
            dialog.show();
            // The simple class name is the assertion message, so a failure names the dialog that
            // did not show.
            assertTrue(dialog.getClass().getSimpleName(), dialog.isShowing());
            dialog.dismiss();
        }
    }
}
