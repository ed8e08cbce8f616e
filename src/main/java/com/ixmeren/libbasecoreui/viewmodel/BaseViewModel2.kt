/*
 * Base ViewModel that turns work done by subclasses into LiveData signals: a loading state, a
 * finish request, countdown and elapsed-time ticks, and permission results. It also acts as its
 * own CoroutineScope, running on the IO dispatcher under a SupervisorJob. The loading helpers all
 * change one shared LoadingData object and post it again. The two Rx timers keep their
 * subscriptions in fields so that a restart or onCleared can dispose them. onCleared stops both
 * timers and then cancels the coroutine scope.
 */
package com.ixmeren.libbasecoreui.viewmodel

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.ixmeren.lib_data.constants.EventBusConstants
import com.ixmeren.lib_data.entity.eventbus.EventEntity
import com.ixmeren.libbasecoreui.user.UserInfoUtils
import com.ixmeren.libbasecoreui.viewmodel.data.LoadingData
import com.ixmeren.libbasecoreui.viewmodel.data.OtherCodeData
import com.ixmeren.libbasecoreui.viewmodel.data.ToastData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

open class BaseViewModel2 :ViewModel(),CoroutineScope by CoroutineScope(SupervisorJob()+Dispatchers.IO){

    /**
     * 加载状态
     */
    val loadingViewData= MutableLiveData<LoadingData>()
    val otherStatusData= MutableLiveData<OtherCodeData>()
    /**
     * 结束activity状态
     */
    val finishActivityData= MutableLiveData<Int>()
    /**
     * 倒计时
     */
    var countDownTime= MutableLiveData<Int>()
    /**
     * 计时
     */
    var timeData= MutableLiveData<Long>()
    /**
     * Starts at 1002, the same status hideLoading sets, so the initial state matches "hidden".
     * This one instance is changed and posted again each time, so observers always receive the
     * same object reference.
     */
    protected var loadingData= LoadingData(1002)
    /**
     * 展示的toast
     */
    protected var toastData= ToastData("")

    /**
     * 权限申请的结果。
     */
    var permissionCheckData= MutableLiveData<Boolean>()
    protected fun showLoading(){
        loadingData.status= 1001
        loadingViewData.postValue(loadingData)
    }
    protected fun showLoading(tips:String){
        loadingData.status= 1001
        // The tips stay in the shared object, so a later call to showLoading() with no argument
        // posts the last tips again.
        loadingData.loadingTips= tips
        loadingViewData.postValue(loadingData)
    }
    protected fun hideLoading(){
        loadingData.status= 1002
        loadingViewData.postValue(loadingData)
    }
    /**
     * 展示toast
     */
    protected fun showToast(content:String){
       ToastUtils.showShort(content)
    }
    /**
     * 结束当前activity
     */
    protected fun finishActivity(){
        finishActivityData.postValue(0)
    }
    /**
     * 处理token异常
     */
    protected fun handlerTokenError(){
        // The order matters: loading is hidden and login data is cleared before the logout event
        // is posted and the login route opens. Posting the finish signal comes last.
        hideLoading()
        //清除用户的登录信息
        UserInfoUtils.getInstance().clearLoginInfo()
        //发起退出广播
        EventBus.getDefault().post(
            EventEntity(EventBusConstants.LOGIN_OUT,null)
        )
        //跳转到登录页面
        ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
        //结束当前activrty
        finishActivity()
    }

    private var downTimeDisposable:Disposable?=null
    private var timeDisposable:Disposable?=null



    /**
     * 取消倒计时
     */
    fun cancelDownTime(){
        if (downTimeDisposable != null){
            downTimeDisposable!!.dispose()
        }
    }

    fun startCountDownTime(count: Int){
        // Disposes any running countdown first, so only one subscription writes to countDownTime.
        cancelDownTime()
        // Emits the values 0 to count-1, the first one at once and then one per second.
        Observable.intervalRange(0, count.toLong(),0,1,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Long>{
                override fun onSubscribe(d: Disposable) {
                    // Keeps the subscription so that cancelDownTime and onCleared can stop it.
                    downTimeDisposable=d
                }

                override fun onNext(t: Long) {
                    // Posts the remaining time in milliseconds. For example, count=3 posts 3000,
                    // 2000 and 1000, so 0 is never posted.
                    countDownTime.postValue((count-t.toInt())*1000)
                }

                override fun onError(e: Throwable) {
                    
                }

                override fun onComplete() {

                }

            })
    }
    fun cancelTime(){
        if(timeDisposable!=null){
            timeDisposable!!.dispose()
        }
    }
    fun startTime(){
        cancelTime()
        // This local counter is captured by the observer and reset on each start. The interval's
        // own value t is ignored.
        var count:Long=0
        Observable.interval(0,1000,TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Long>{
                override fun onNext(t: Long) {
                    // The value is posted before the increment, so the sequence is 0, 1000, 2000
                    // and so on.
                    timeData.postValue(count*1000)
                    count++
                }
                override fun onSubscribe(d: Disposable) {
                    timeDisposable=d
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }

    override fun onCleared() {
        super.onCleared()
        cancelDownTime()
        cancelTime()
        // Cancels the delegated scope's SupervisorJob, which stops any coroutines that subclasses
        // launched on this ViewModel.
        cancel()
    }

    /**
     * 权限申请
     */
    fun checkPermission(activity: AppCompatActivity, vararg permissions:String){
        val rxPermission=RxPermissions(activity)
        var count=0
        // Counts the permissions that are already granted. With no permissions at all, 0 equals
        // size 0, so isGranted is true.
        permissions.forEach {
            if (rxPermission.isGranted(it)){
                count++
            }
        }
        val isGranted:Boolean= count==permissions.size
        // Below Android M there are no runtime permission prompts, so true is posted without
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCheckData.postValue(true)
        }else{
            if (isGranted) {
                permissionCheckData.postValue(true)
            }else {
                // The subscriber receives one Boolean for the whole set. The toast is shown only
                // when that value is false.
                rxPermission
                    .request(*permissions)
                    .subscribe {
                        if (!it){
                            showToast("权限已被拒绝！")
                        }
                        permissionCheckData.postValue(it)
                    }
            }
        }
    }
}
