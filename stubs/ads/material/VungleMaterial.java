// Stand-in for the yk ad SDK's (ads.material) Vungle material.
package ads.material;

public class VungleMaterial extends Material {
    public VungleMaterial(int mode) {
    }
}
