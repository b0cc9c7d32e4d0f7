package com.dranedor.base.cloud;

/**
 * nattype holds one of the codes that getNatTypeString maps to a name.
 */
public class P2PInfo {
    public int nattype;
    public String addr;

    /**
     * Codes 0 and 1 both give "NatUnkown". Code 2 and any unlisted code return the number as text,
     * for example 2 gives "2".
     */
    public static String getNatTypeString(int type) {
        String str;

        switch (type)
        {
            case 9: //Nat_Good
                str = "NatGood";
                break;
            case 3: //Nat_Blocked
                str = "NatBlocked";
                break;
            case 0: //Nat_Unknown
            case 1: //Nat_UNKNOWN_FREP
            {
                str = "NatUnkown";
            }
            break;
            case 4: //Nat_FULL_CONE
                str = "FullCone";
                break;
            case 5: //Nat_SYMMETRIC
                str = "Symmetric";
                break;
            case 6: //Nat_IP_RESTRICTED
                str = "IPRestricted";
                break;
            case 7: //Nat_PORT_RESTRICTED
                str = "PortRestricted";
                break;
            case 8: //Nat_SYMMETRIC_UDP_FIREWALL
                str = "SymmetricUDPFirewall";
                break;
            default:
                str = Integer.toString(type);
                break;
        }

        return str;
    }
}
