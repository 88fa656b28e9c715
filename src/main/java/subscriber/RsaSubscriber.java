/*
 * Observes the public-key answer during password login. onNext encrypts the password with the
 * received key and starts the pwdLogin request, and the answer goes to LoginObserver on the main
 * thread together with the same params map. The subscription joins the view model's disposables in
 * onSubscribe. A key that fails to parse or encrypt, or an error from the source, ends the attempt
 * with a toast and sends no login request.
 */
package subscriber;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import cn.com.cynovo.common_base.bean.RestfulPostBean;
import cn.com.cynovo.henanmeteor.bean.RsaPublicKey;
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import toast.ToastUtil;

import w0.LoginObserver;

/**
 * The second step of password login: with the server's RSA public key (X.509, base64) the
 * password is encrypted (RSA/ECB/PKCS1Padding, sent as base64) and posted with the user name.
 */
public class RsaSubscriber implements Observer<Object> {

    public final LoginVM vm;
    public final String password;
    public final String userName;

    public RsaSubscriber(LoginVM vm, String password, String userName) {
        this.vm = vm;
        this.password = password;
        this.userName = userName;
    }

    /**
     * Decodes the base64 key text, builds an RSA public key from its X.509 bytes, and encrypts the
     * UTF-8 bytes of text in one doFinal. The result comes back as single-line base64. With PKCS#1
     * padding the text must fit one block, which is at most 245 bytes for a 2048-bit key. Every
     * failure surfaces as an exception.
     */
    public static String encrypt(String publicKey, String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    @Override
    public void onSubscribe(Disposable d) {
        vm.addDisposable(d);
    }

    @Override
    public void onNext(Object value) {
        String encrypted;
        try {
            // A value that is not an RsaPublicKey throws ClassCastException. The catch turns this
            // into the same invalid-key toast.
            encrypted = encrypt(((RsaPublicKey) value).getPublicKey(), password);
        } catch (Exception e) {
            ToastUtil.show("登录失败，密钥无效", 1);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", encrypted);
        vm.showLoading();
        vm.repository.pwdLogin(new RestfulPostBean(params, "3.0", "", ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginObserver(vm, params));
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show("登录失败，请检查网络", 1);
    }

    @Override
    public void onComplete() {
    }
}
