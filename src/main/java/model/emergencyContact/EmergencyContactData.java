/*
 * Plain holder for a police contact, an ambulance contact and a city string, each reached through
 * a getter and setter, with no serialization annotations on any field.
 */
package model.emergencyContact;

public class EmergencyContactData {
    private EmergencyContact police;

    private EmergencyContact ambulance;

    public EmergencyContact getPolice() {
        return police;
    }

    public void setPolice(EmergencyContact police) {
        this.police = police;
    }

    public EmergencyContact getAmbulance() {
        return ambulance;
    }

    public void setAmbulance(EmergencyContact ambulance) {
        this.ambulance = ambulance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String city;

}
