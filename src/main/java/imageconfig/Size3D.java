package imageconfig;

/**
 * An integer triple with value equality: two instances are equal only when they have the same
 * class and x, y and z all match.
 */
public class Size3D {

    public int x;
    public int y;
    public int z;

    public Size3D(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Size3D size3D = (Size3D) o;
        if(x != size3D.x){return false;}
        if(y != size3D.y){return false;}
        if(z != size3D.z){return false;}

        return true;

    }

    @Override
    public int hashCode() {
        // For (1, 2, 3) the hash is ((1 * 31 + 2) * 31) + 3 = 1026; int overflow wraps without
        // error.
        return ((x * 31) + y) * 31 + z;
    }
}
