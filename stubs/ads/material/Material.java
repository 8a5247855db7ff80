// Stand-in for the yk ad SDK's (ads.material) rendered material.
package ads.material;

import android.view.View;

public class Material {
    public View view;
}
