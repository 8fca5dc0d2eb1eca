{"rev":true,"data":{"partnerid":"1","usercookiekey":"K42","userlogininfo":"I"},"data2":{"User_Id":"42","User_Nick":"Ann","FigureId":"3","u_ltime":"0","u_pass":"P"}}
