/*
 * Hosts exactly one fragment in R.id.fl_container, chosen by the launching Intent. The Intent
 * names either a class, which is built by reflection, or a router path, which is resolved through
 * ARouterWrapper, and an optional "bundle" extra becomes the fragment's arguments. On recreation
 * the fragment is first looked up in the saved state under "content_fragment_tag", so the Intent
 * is consulted only when nothing was restored. A weak reference to the hosted fragment drives
 * back-press delegation and state saving. Activity results are forwarded to UMShareAPI, and
 * pause/resume are forwarded to MobclickAgent.
 */
package cn.com.cynovo.common_base;

import tools.ActivityTracker;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.cynovo.common_base.base.BaseFragment;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

import router.ARouterWrapper;

public class ContainerActivity extends RxAppCompatActivity{

    /**
     * Set at the end of onCreate and read by onBackPressed and onSaveInstanceState. Because it is
     * weak, get() can return null once nothing else holds the fragment.
     */
    public WeakReference<Fragment> fragmentRef;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        ActivityTracker.track(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;
        // Restoring first means a recreated activity reuses the fragment the FragmentManager
        // brought back, instead of building a second one from the Intent.
        if (savedInstanceState != null){
            fragment = fragmentManager.getFragment(savedInstanceState, "content_fragment_tag");
        }
        if (fragment == null){
            Intent intent = getIntent();
            if (intent == null){
                throw new RuntimeException("you must provide a page info to display");
            }
            try {
                String fragmentName = intent.getStringExtra("fragment_name");
                String routerPath = intent.getStringExtra("fragment_path");
                // When both extras are present, the class name wins over the router path. An empty
                // string counts as absent.
                if (fragmentName != null && !fragmentName.isEmpty()){
                    Class<?> fragmentClass = Class.forName(fragmentName);
                    // Reflective creation needs a public no-argument constructor. If it is
                    // missing, the exceptions below turn into a RuntimeException.
                    fragment = (Fragment) fragmentClass.newInstance();
                }else if (routerPath != null && !routerPath.isEmpty()){
                    fragment = (Fragment) ARouterWrapper.getInstance().build(routerPath).navigation();
                }else {
                    // This exception is not one of the caught types, so it propagates out of
                    // onCreate unchanged.
                    throw new IllegalArgumentException("can not find page fragmentName");
                }
                // Arguments are applied to both a fresh reflective instance and a router-built
                // one.
                Bundle bundleExtra = intent.getBundleExtra("bundle");
                if (bundleExtra != null){
                    fragment.setArguments(bundleExtra);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new RuntimeException("fragment initialization failed!");
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new RuntimeException("fragment initialization failed!");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new RuntimeException("fragment initialization failed!");
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        // Allowing state loss lets the commit go through even if state has already been saved.
        transaction.commitAllowingStateLoss();
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed(){
        // A BaseFragment gets the first chance to handle the press. Only when handleBackPressed
        // returns false does the activity perform its default back action.
        if (fragmentRef.get() instanceof BaseFragment){
            if (!((BaseFragment) fragmentRef.get()).handleBackPressed()){
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Releases the share API tied to this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public final void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState){
        super.onSaveInstanceState(outState);
        // Saves under the same key that onCreate reads, which is what lets a recreated activity
        // find the fragment again.
        getSupportFragmentManager().putFragment(outState, "content_fragment_tag", fragmentRef.get());

    }
}
