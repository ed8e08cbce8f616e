/*
 * Shows every wallpaper of one category in a horizontal pager and lets the user apply or save the
 * one on screen. The category name and starting index arrive through ARouter. initView looks up
 * the category's list, builds the pager and keeps currentPosition and currentWallpaperInfo in step
 * with the selected page. The set button loads that entry's oss_file as a bitmap with Glide and
 * passes it to WallpaperManager. The action bar's right icon waits for an event-manager callback
 * and then calls downloadWallpaper, which writes the file to the image cache and moves it to the
 * public gallery.
 */
package com.zenvatro.module_wallpaper.ui

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvatro.module_wallpaper.adapter.WallpaperViewPagerAdapter
import com.zenvatro.module_wallpaper.databinding.ActivityWallpaperSettingBinding
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.zenvatro.module_wallpaper.model.WallpaperModel
import com.zenvatro.module_wallpaper.utils.CacheUtils
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.viterbi.basecore.VTBEventMgr
import com.ixmeren.libbasecoreui.utils.NumsUtils
import com.ixmeren.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.youth.banner.transformer.ScaleInTransformer
import java.io.File

@Route(path = "/wallpaper/route/ACTIVITY_WALLPAPER_SETTING")
class WallpaperSettingActivity :
    BaseViewModelActivity2<WallpaperModel, ActivityWallpaperSettingBinding>() {

    /**
     * Filled by ARouter from the "category" extra; it serves both as the action bar title and as
     * the key into wallpaperCategoryMap.
     */
    @Autowired(name = "category")
    @kotlin.jvm.JvmField
    var category: String = ""

    /**
     * Start index into the category list, taken from the "position" extra, which the category
     * fragment always sends as 0. It must be a valid index, because initView reads this[position]
     * directly.
     */
    @Autowired(name = "position")
    @kotlin.jvm.JvmField
    var position: Int = 0

    /**
     * Index and entry of the page on screen. Both start from position and change on each page
     * selection; the two button handlers read currentWallpaperInfo.
     */
    var currentPosition: Int = 0;
    var currentWallpaperInfo: WallpaperInfoEntity? = null;

    override fun createViewModel(): WallpaperModel {
        return WallpaperModel()
    }

    override fun createViewBinding(): ActivityWallpaperSettingBinding {
        return ActivityWallpaperSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {

        binding.myActionBar.title = category
        // If the category has no entry in the map, the whole pager setup is skipped,
        // currentWallpaperInfo stays null and both buttons do nothing.
        WallpaperModuleDataInitUtils.wallpaperCategoryMap[category].apply {
            if (this == null) return@apply
            var wallpaperCount: Int = this.size
            val wallpaperViewPagerAdapter =
                WallpaperViewPagerAdapter(this@WallpaperSettingActivity, this)
            binding.wallpaperViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            binding.wallpaperViewPager.adapter = wallpaperViewPagerAdapter
            // Pages are animated by ScaleInTransformer while the user swipes between them.
            var pageTransformer = CompositePageTransformer()
            pageTransformer.addTransformer(ScaleInTransformer())
            binding.wallpaperViewPager.setPageTransformer(pageTransformer)
            binding.wallpaperViewPager.setCurrentItem(position, false)
            // Registered after the first setCurrentItem. The counter and current entry are also
            // set directly below, so they are correct for the starting page whether or not this
            // callback fires for it.
            binding.wallpaperViewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        currentPosition = position
                        // this@apply is the category list, so the entry matches the pager's index.
                        currentWallpaperInfo = this@apply[position]
                        // Shows the page number over the total, e.g. index 3 of 12 reads "4/12".
                        binding.tvPosition.setText("${position + 1}/$wallpaperCount")
                    }
                })
            currentPosition = position
            currentWallpaperInfo = this[position]
            binding.wallpaperViewPager.setCurrentItem(position, false)
            binding.tvPosition.setText("${position + 1}/$wallpaperCount")
        }

        binding.btnSetWallpaper.setOnClickListener {
            // The property is copied to a local val so that Kotlin's smart cast to non-null holds
            // inside the Glide callback.
            val currentWallpaperInfo: WallpaperInfoEntity? = currentWallpaperInfo
            if (currentWallpaperInfo != null) {
                // The loading dialog is closed in both Glide outcomes, success and load failure.
                showLoadingDialog("壁纸设置中...")
                var wallpaperManager: WallpaperManager = WallpaperManager.getInstance(this)
                Glide.with(this).asBitmap().load(currentWallpaperInfo.oss_file)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // The decoded bitmap of the full image becomes the system wallpaper;
                            // after that the dialog closes and a success toast appears.
                            wallpaperManager.setBitmap(resource)
                            hideLoadingDialog()
                            showToast("壁纸设置成功！")
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            hideLoadingDialog()
                            showToast("壁纸设置失败！")
                        }
                    })
            }
        }

        binding.myActionBar.setRightIconClick {
            // The local val captures the entry at click time, so the download started after
            // eventFinish uses that entry even if the page has changed meanwhile.
            val currentWallpaperInfo = currentWallpaperInfo
            if (currentWallpaperInfo!=null){
                VTBEventMgr.getInstance().statEventCommon(this,object : VTBEventMgr.EventCallback{
                    override fun eventFinish() {
                        downloadWallpaper(currentWallpaperInfo.oss_file)
                    }
                })
            }

        }
        // Reports this screen to the event manager and hands it the container view for its banner.
        VTBEventMgr.getInstance().statEventActivity(this)
        VTBEventMgr.getInstance().statEventBanner(this,binding.container)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Downloads imgUrl to a new .jpg in the image cache and shows progress in the loading dialog.
     * On completion it moves the file to the public gallery through CacheUtils.moveJpgToPublic and
     * reports the outcome in a toast.
     */
    fun downloadWallpaper(imgUrl: String?) {
        showLoadingDialog("壁纸下载中...", true)

        // The file name is the current time in milliseconds, so repeated downloads of the same
        // wallpaper get separate files.
        var downloadPath: String = "${CacheUtils.imgCachePath}${System.currentTimeMillis()}.jpg"
        FileDownloader.getImpl().create(imgUrl).setPath(downloadPath)
            .setListener(object : FileDownloadListener() {
                // Only progress, completed and error change the screen; the other listener
                // callbacks are left empty.
                override fun pending(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun progress(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    // Progress is the ratio of bytes so far to total bytes, passed through
                    // NumsUtils.formatTwoDecimal, multiplied by 100 and truncated to an int; a
                    // returned 0.25 becomes 25.
                    setDialogProgress(
                        (NumsUtils.formatTwoDecimal(soFarBytes.toDouble() / totalBytes) * 100).toInt()
                    )
                }

                override fun paused(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                // The dialog closes first, and the toast then reports whether moving the
                // downloaded file to the gallery succeeded.
                override fun completed(task: BaseDownloadTask) {
                    hideLoadingDialog()
                    if (CacheUtils.moveJpgToPublic(this@WallpaperSettingActivity, File(downloadPath))) {
                        ToastUtils.showShort("下载完成，已保存到相册！")
                    } else {
                        ToastUtils.showShort("保存到相册失败！")
                    }
                }

                // Any download error closes the dialog and shows a single failure toast; the
                // exception itself is not shown to the user.
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    hideLoadingDialog()
                    ToastUtils.showShort("下载失败！")
                }

                override fun warn(task: BaseDownloadTask) {

                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String?,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun blockComplete(task: BaseDownloadTask) {

                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {
                }
            }).start()
    }
}
