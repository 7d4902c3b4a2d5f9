/*
 * Abstract SD-card browser shown in a full-screen popup. A click on the host view runs onClick,
 * which roots the browser at external storage, builds the popup and wires the list and button
 * handlers; each handler holds this chooser and reads or writes its shared fields. loadDirectory
 * refills the list and moves currentPath and selectedPath, and the list, Up, Home and
 * create-folder handlers all go through it. confirmSelection checks the selection against mode,
 * then hands the path to the subclass's onFileSelected. onClick must run first, because it creates
 * the views the other methods use.
 */
package com.garvevo.mobile.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;
import com.garvevo.mobile.net.http.android.ui.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FileChooser implements android.view.View.OnClickListener {

    /**
     * Mode decides which check a directory must pass to load, which entries are listed, and
     * whether a file or a directory may be confirmed.
     */
    protected int mode = 0;//0 上传模式，1 浏览保存路径模式 
    // 列表Adapter
    protected FileListAdapter adapter;

    /**
     * The listeners use this context through the chooser for inflating views, dialogs and toasts.
     */
    protected android.content.Context context;
    // 路径测ListView
    protected ListView fileList;
    // Up按钮
    protected ImageButton upButton;
    // Home按钮
    protected ImageButton homeButton;
    // 文件路径
    protected TextView pathText;
    // 文件夹名字
    protected TextView dirNameText;
    // 弹出层
    protected PopupWindow popupWindow;
    // 当前浏览文件目录
    protected String currentPath;
    // 根目录
    protected String rootPath;
    // 选择文件
    protected String selectedPath;
    // 文件夹集合
    protected java.util.List fileEntries = new ArrayList();

    protected int layoutResId;

    /**
     * 文件选择路径
     */
    abstract protected void onFileSelected(String aStr);

    /**
     * 构造函数
     * @param rootContext
     * @param layoutResId 布局ID
     * @param mode 类型
     */
    @SuppressWarnings("unchecked")
    public FileChooser(Context rootContext, int layoutResId, int mode) {
        // The constructor only stores its arguments; the views, paths and popup stay null until
        // onClick builds them.
        super();
        context = rootContext;
        this.layoutResId = layoutResId;
        this.mode = mode;
    }

    /**
     * 填充listView
     * @param dir
     */
    @SuppressWarnings("unchecked")
    final void loadDirectory(String dir) {
        // An empty path is ignored. Otherwise mode 0 needs a readable directory and mode 1 a
        // writable one. A failed check leaves the list, paths and labels unchanged, so going Up or
        // opening a locked folder does nothing.
        if (!dir.equals("")) {
            File file = new File(dir);
            boolean readable = false;
            if (mode == 0) {
                readable = file.canRead();
            } else {
                readable = file.canWrite();
            }
            if (readable) {
                pathText.setText(dir);
                // Each load builds a fresh list. Every entry is a two-element list of name then
                // path, and the adapter and ItemClickListener read the path at index 1.
                fileEntries = new ArrayList();
                File[] files = file.listFiles();
                int i;
                // Mode 1 lists only subdirectories; mode 0 lists every entry.
                if (mode == 1) {
                    for (i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            // 添加数据
                            List fileData = new ArrayList();
                            fileData.add(files[i].getName());// file name
                            fileData.add(files[i].getPath());// file path
                            fileEntries.add(fileData);
                        }

                    }
                } else {
                    for (i = 0; i < files.length; i++) {
                        // 添加数据
                        List fileData = new ArrayList();
                        fileData.add(files[i].getName());// file name
                        fileData.add(files[i].getPath());// file path
                        fileEntries.add(fileData);
                    }
                }
                // The label is the last path segment; for example "/mnt/sdcard/Download" gives
                // "Download".
                String dirName = dir.substring(dir.lastIndexOf("/") + 1, dir.length());
                dirNameText.setText(dirName);
                currentPath = dir;
                // selectedPath follows the directory shown, so in mode 1 pressing OK confirms the
                // current folder.
                selectedPath = dir;
                // 设置布局Adapter
                adapter = new FileListAdapter(context, fileEntries);
                fileList.setAdapter(adapter);
                fileList.setOnItemClickListener(new ItemClickListener(this));
            }
        }
    }

    /**
     * Mode 0 rejects a directory and mode 1 rejects a plain file, each with an alert. Otherwise
     * mode 0 asks for confirmation and leaves closing the popup to UploadConfirmListener, while
     * mode 1 closes the popup and reports the path at once.
     */
    protected final void confirmSelection() {
        File file = new File(selectedPath);
        if (mode == 0 && file.isDirectory()) {
            DialogHelper dialogHelper = new DialogHelper(context);
            dialogHelper.showAlert("您选择了一个文件，请重新选择！").show();
        } else if (mode == 1 && file.isFile()) {
            DialogHelper dialogHelper = new DialogHelper(context);
            dialogHelper.showAlert("您选择了一个文件，请重新选择！").show();
        } else {
            if (mode == 0) {
                DialogHelper dialogHelper = new DialogHelper(context);
                dialogHelper.showAlert("是否确定上传该文件(" + file.getName() + ")?");
                // Cancel closes only this dialog and keeps the browser open; Confirm closes the
                // popup and calls onFileSelected.
                new AlertDialog.Builder(context).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).setMessage("是否确定上传该文件(" + file.getName() + ")?").setNegativeButton("取消", new DialogDismissListener(this)).setPositiveButton("确定", new UploadConfirmListener(this)).show();
            } else {
                // The popup is dismissed before the callback runs.
                popupWindow.dismiss();
                onFileSelected(selectedPath);
            }
        }
    }

    /*
     *  (non Java-doc)
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        //判断是否存在SD卡
        String sdcardPath = null;
        // Only the MEDIA_MOUNTED state counts, so read-only or removed storage leads to the alert
        // and no popup.
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在   
        if (sdcardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (sdcardPath == null) {
            DialogHelper dialogHelper = new DialogHelper(context);
            dialogHelper.showAlert("未找到SD卡！").show();
        } else {
            // All three paths start at the storage root, so OK already works before any
            // navigation.
            rootPath = sdcardPath;
            currentPath = rootPath;
            selectedPath = rootPath;
            // layout
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.file_list_view, null);

            dirNameText = (TextView) view.findViewById(R.id.currentDirName);
            Log.e("haha", dirNameText.getText() + "00000000000");
            //不知道会显示多大的列表。所以我们可以给它一些适当的值，这些值一般是android自带的设备的分辨率
            popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT, true);
            //第一个参数：view->如果使用一个PopupWindow使用了一个View布局的方式，那么将这个View传进去；
            //第二个参数：width
            //最后一个参数：popwindow的焦点是否在最上面(如果是true，则在最上面)

            // 取得布局
            View parent = inflater.inflate(layoutResId, null);
            if (parent == null) {
                Log.e("haha", "hee");
            }
            // The popup is centered relative to the window of v, with offsets 300 and 100.
            popupWindow.showAtLocation(v, Gravity.CENTER, 300, 100);
            // 绑定路径视图
            pathText = (TextView) view.findViewById(R.id.mPath);
            //绑定文件夹名字试图
            dirNameText = (TextView) view.findViewById(R.id.currentDirName);
            // This is a provisional label with the slashes removed, so "/mnt/sdcard" becomes
            // "mntsdcard". loadDirectory replaces it with the last path segment when the root
            // passes its check.
            dirNameText.setText(rootPath.replaceAll("/", ""));
            // 绑定文件列表视图
            fileList = (ListView) view.findViewById(R.id.filelist);

            // 绑定上一层按钮
            upButton = (ImageButton) view.findViewById(R.id.goPre);
            upButton.setOnClickListener(new UpClickListener(this));

            //绑定Home按钮
            homeButton = (ImageButton) view.findViewById(R.id.goFist);
            // pathText, dirNameText and fileList are bound above because the following
            // loadDirectory call writes to them; calling it earlier would reach null views.
            homeButton.setOnClickListener(new HomeClickListener(this));

            // 填充数据
            loadDirectory(rootPath);

            // 绑定确定按钮
            Button okButton = (Button) view.findViewById(R.id.fileok);
            // All three buttons get the same 3-pixel top and bottom padding.
            okButton.setPadding(0, 3, 0, 3);
            okButton.setOnClickListener(new OkClickListener(this));
            // 绑定取消按钮
            Button cancelBtn = (Button) view.findViewById(R.id.filecancel);
            cancelBtn.setPadding(0, 3, 0, 3);
            cancelBtn.setOnClickListener(new CancelClickListener(this));

            // 绑定创建文件夹按钮
            Button createdirbtn = (Button) view.findViewById(R.id.createdir);
            createdirbtn.setPadding(0, 3, 0, 3);
            createdirbtn.setOnClickListener(new CreateDirClickListener(this));
        }
    }
}
