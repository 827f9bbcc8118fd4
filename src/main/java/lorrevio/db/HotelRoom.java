package lorrevio.db;

import java.io.Serializable;
import java.util.Locale;

/**
 * Java bean class used for storing the single record of the hotel room booking
 * database. getter and setter are provided for all the fields in the database.
 */

public class HotelRoom implements Serializable {

	/**
	 * Must be the same on client and server when instances are sent between them, or
	 * deserialization fails.
	 */
	public static final long serialVersionUID = 1L;
	public static final int OWNERID_LENGTH = 8;
	public static final int NAME_LENGTH = 64;
	public static final int LOCATION_LENGTH = 64;
	public static final int SIZE_LENGTH = 4;
	public static final int SMOKING_LENGTH = 1;
	public static final int RATE_LENGTH = 8;
	public static final int DATE_LENGTH = 10;
	public static final int TOTAL_FIELD = 7;
	/**
	 * 64 + 64 + 4 + 1 + 8 + 10 + 8 = 159 bytes per record. This excludes the one-byte flag that
	 * Data writes in front of each record.
	 */
	public static final int RECORD_LENGTH = NAME_LENGTH + LOCATION_LENGTH
			+ SIZE_LENGTH + SMOKING_LENGTH + RATE_LENGTH + DATE_LENGTH
			+ OWNERID_LENGTH;
	/**
	 * Field indices follow the file order, and the order of getTitle() and toString().
	 */
	public static final int NAME_FIELD = 0;
	public static final int LOCATION_FIELD = 1;
	public static final int SIZE_FIELD = 2;
	public static final int SMOKING_FIELD = 3;
	public static final int RATE_FIELD = 4;
	public static final int DATE_FIELD = 5;
	public static final int OWNERID_FIELD = 6;
	/**
	 * Defaults to empty, and the six-argument constructor leaves it that way, while the other
	 * fields start as null.
	 */
	private String owner = "";
	private String name;
	private String location;
	private String size;
	private String smoking;
	private String rate;
	private String date;

	/**
	 * Constructor with no parameters. The setters are used to set the
	 * instance variables of the bean.
	 */
	public HotelRoom() {
	}

	/**
	 * Constructor for creating this bean with the given field values.
	 * 
	 * @param name
	 *            Name of the hotel room
	 * @param location
	 *            Location of the hotel room
	 * @param size
	 *            size no of beds in room
	 * @param smoking
	 *            smoking allowed status "Y" or "N"
	 * @param rate
	 *            rate of the room per day in dollars
	 * @param date
	 *            available dates for the the room
	 */
	public HotelRoom(String name, String location, String size,
			String smoking, String rate, String date) {
		this.name = name;
		this.location = location;
		this.smoking = smoking;
		this.rate = rate;
		this.date = date;
		this.size = size;
	}

	/**
	 * setter for owner. owner will store the owner i.e. the person
	 * who has booked the room by filling out his name.
	 * 
	 * @param owner
	 *            Name of the user
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * getter for owner.
	 * 
	 * @return Owner of the this HotelRoom
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * setter for name of the hotel.
	 * 
	 * @param name
	 *            hotel room name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * getter for Name of the hotel Room
	 * 
	 * @return Name of the hotel Room
	 */
	public String getName() {
		return name;
	}

	/**
	 * setter for size of the room
	 * 
	 * @param size
	 *            Particular hotel room size.
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * getter for size of the hotel room
	 * 
	 * @return size of the hotel room
	 */
	public String getSize() {
		return size;
	}

	/**
	 * setter for smoking
	 * 
	 * @param canSmoke
	 *            whether smoking is allowed; stored as "Y" or "N"
	 */
	public void setSmoking(boolean canSmoke) {
		// A single character, matching SMOKING_LENGTH.
		smoking = canSmoke ? "Y" : "N";
	}

	/**
	 * getter for smoking
	 * 
	 * @return smoking allowed status "Y" or "N"
	 */
	public String getSmoking() {
		return smoking;
	}

	/**
	 * setter for rate of the room
	 * 
	 * @param rate
	 *            rate of the room per day in dollars
	 */
	public void setRate(String rate) {
		this.rate = rate;
	}

	/**
	 * getter for rate of the room
	 * 
	 * @return rate of the room per day in dollars
	 */
	public String getRate() {
		return rate;
	}

	/**
	 * setter for date of the room
	 * 
	 * @param date
	 *            available dates for the the room
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * getter for date of the room
	 * 
	 * @return date of the room
	 */
	public String getDate() {
		return date;
	}

	/**
	 * setter for location field
	 * 
	 * @param location
	 *            The location of the hotel room
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * getter for location field
	 * 
	 * @return location of the hotel room
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Returns all the fields in this bean as a String Array. Delegates to
	 * toString() and returns as an array of fields
	 * 
	 * @return array of fields
	 */
	public String[] getFields() {
		// Each comma-separated part of toString() becomes one element, in the order name,
		// location, size, smoking, rate, date, owner. The trailing "\n" becomes an eighth element.
		// Null fields appear as "null".
		return toString().split(",");
	}

	/**
	 * Returns the heading of the table as string.
	 * 
	 * @return title of each hotel field
	 */
	public static String[] getTitle() {
		return "Name,Location,Size,Smoking,Rate,Date,OwnerID".split(",");
	}

	/**
	 * Overrides Object.equals to provide meaningful definition of equality for
	 * this class. Two instances of HotelRoom are said to be equal if the name,
	 * location, size, smoking, rate and date fields are the same, ignoring
	 * case. The owner is not compared.
	 * 
	 * @param someHotelRoom
	 *            specifies Hotel room object that needs to be checked for
	 *            equality.
	 * @return true if the given object is an equal HotelRoom, false otherwise.
	 */
	@Override
	public boolean equals(Object someHotelRoom) {
		if (!(someHotelRoom instanceof HotelRoom)) {
			return false;
		}
		HotelRoom anotherHotelRoom = (HotelRoom) someHotelRoom;
		// Every compared field of the argument must be non-null, or NullPointerException is
		// thrown. The owner is not compared.
		if (!anotherHotelRoom.name.equalsIgnoreCase(name)) {
			return false;
		}

		if (!anotherHotelRoom.location.equalsIgnoreCase(location)) {
			return false;
		}

		if (!anotherHotelRoom.size.equalsIgnoreCase(size)) {
			return false;
		}

		if (!anotherHotelRoom.smoking.equalsIgnoreCase(smoking)) {
			return false;
		}

		if (!anotherHotelRoom.rate.equalsIgnoreCase(rate)) {
			return false;
		}

		if (!anotherHotelRoom.date.equalsIgnoreCase(date)) {
			return false;
		}
		return true;
	}

	/**
	 * overrides Object.hashCode to provide meaningful definition for uniquesness
	 * in HotelRoom class.
	 * 
	 * @return An integer computed from the 6 values for which one needs to
	 *         check uniqueness, ignoring case as equals does
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		// Each value is lowercased with Locale.ROOT so that instances equal under equalsIgnoreCase
		// get the same hash. The owner is left out, as in equals, and a null field contributes 0.
		hash = 29
				* hash
				+ (this.name != null ? this.name.toLowerCase(Locale.ROOT).hashCode() : 0);

		hash = 29
				* hash
				+ (this.location != null ? this.location.toLowerCase(Locale.ROOT).hashCode() : 0);
		hash = 29 * hash + (this.size != null ? this.size.toLowerCase(Locale.ROOT).hashCode() : 0);
		hash = 29
				* hash
				+ (this.smoking != null ? this.smoking.toLowerCase(Locale.ROOT).hashCode() : 0);
		hash = 29
				* hash
				+ (this.rate != null ? this.rate.toLowerCase(Locale.ROOT).hashCode() : 0);
		hash = 29
				* hash
				+ (this.date != null ? this.date.toLowerCase(Locale.ROOT).hashCode() : 0);
		return hash;
	}

	/**
	 * Overrides the Object.toString method to provide a string containing all
	 * the fields in this object.
	 * 
	 * @return Name,Location,Size,Smoking,Rate,Date,Owner string
	 */
	@Override
	public String toString() {
		// Fields are joined with commas without escaping, and getFields() relies on this layout.
		return name + "," + location + "," + size + "," + smoking + ","
				+ rate + "," + date + "," + owner + "," + "\n";
	}
}
