// Stand-in for media3's MediaLoadData: what a load delivered.
package loading;

public class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
