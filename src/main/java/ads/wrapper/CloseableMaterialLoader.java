package ads.wrapper;

import com.yk.e.callBack.MainMaterialCallback;

/**
 * A material loader whose material has a close button.
 */
public abstract class CloseableMaterialLoader extends BaseMaterialLoader {
    public MainMaterialCallback callback;
}
