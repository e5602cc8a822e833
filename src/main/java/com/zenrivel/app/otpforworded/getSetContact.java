/*
 * Holds a contact's id, name and phone number as strings, set through one of three constructors or
 * the setters and read back through the getters. The two-argument constructor leaves the id null,
 * and the empty one leaves all three null.
 */
package com.zenrivel.app.otpforworded;

    public class getSetContact {

        private String _id;
        private String _PhoneNum;
        private String _Name;
          public getSetContact(String id,String Name, String PhoneNum) {
            super();
            this._id = id;
              this._Name = Name;
            this._PhoneNum = PhoneNum;
        }

          public getSetContact(String Name, String PhoneNum) {
              super();

              this._Name = Name;
              this._PhoneNum = PhoneNum;
          }
          public getSetContact( ) {
              super();

          }


        public void setid(String id) {
            this._id = id;
        }

        public String getid() {
            return _id;
        }

        /**
         * Stores the name and also returns the value passed in, so the call can be used inside an
         * expression.
         */
        public String setName(String Name) {
            this._Name = Name;
            return Name;
        }

        public String getName() {
            return _Name;
        }

        public void setPhoneNum(String PhoneNum) {
            this._PhoneNum = PhoneNum;
        }

        public String getPhoneNum() {
            return _PhoneNum;
        }



    }
