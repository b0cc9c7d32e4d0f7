/*
 * Pairs a NAT type code with an address, plus a helper that turns a code into a display name.
 */
package com.dranedor.base.cloud;

public class P2PInfo {
    public int nattype;
    public String addr;

    /**
     * Codes 0 and 1 both give "NatUnkown". Codes with no case, such as 2, return the number as
     * text, so 2 gives "2".
     */
    public static String getNatTypeString(int type) {
        String name;

        switch (type)
        {
            case 9: //Nat_Good
                name = "NatGood";
                break;
            case 3: //Nat_Blocked
                name = "NatBlocked";
                break;
            case 0: //Nat_Unknown
            case 1: //Nat_UNKNOWN_FREP
            {
                name = "NatUnkown";
            }
            break;
            case 4: //Nat_FULL_CONE
                name = "FullCone";
                break;
            case 5: //Nat_SYMMETRIC
                name = "Symmetric";
                break;
            case 6: //Nat_IP_RESTRICTED
                name = "IPRestricted";
                break;
            case 7: //Nat_PORT_RESTRICTED
                name = "PortRestricted";
                break;
            case 8: //Nat_SYMMETRIC_UDP_FIREWALL
                name = "SymmetricUDPFirewall";
                break;
            default:
                name = Integer.toString(type);
                break;
        }

        return name;
    }
}
